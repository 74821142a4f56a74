/*
 * Holds the display-ready values for one related-article teaser row, built by the converter and
 * read by the view holder.
 */
package com.oblera.publishing.article.component.relatedteasers

import com.oblera.publishing.article.ComponentState

data class RelatedArticleComponentState(
    val articleId: String,
    val title: String,
    val url: String,
    val text: String?,
    val dateString: String,
    val label: String,
    val labelLowerCase: String,
    val imageUrl: String?
) : ComponentState
