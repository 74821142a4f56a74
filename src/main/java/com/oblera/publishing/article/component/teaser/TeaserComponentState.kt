/*
 * Display data for one article teaser, built by TeaserConverter and bound by TeaserViewHolder; a
 * null url disables clicks.
 */
package com.oblera.publishing.article.component.teaser

import com.oblera.publishing.article.ComponentState

data class TeaserComponentState(
    val title: String,
    val url: String?,
    val articleId: String,
    val articleUrl: String,
    val paywall: Boolean,
    val image: String?,
    val includeBottomMargin: Boolean
) : ComponentState
