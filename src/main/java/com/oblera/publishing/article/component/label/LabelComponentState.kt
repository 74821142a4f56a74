/*
 * Carries one label's display text, spoken description, owning article id and optional link target
 * to its view.
 */
package com.oblera.publishing.article.component.label

import com.oblera.publishing.article.ComponentState

public data class LabelComponentState(
    val articleId: String,
    val text: String,
    val uri: String? = null,
    val contentDescription: String,
) : ComponentState
