package com.oblera.publishing.article.component.text

import com.oblera.publishing.article.ComponentState

/**
 * A paragraph of an article: its [text] with markup applied, the author of a quote, and its
 * [subtype] (title, lead, body, heading, quote ...). [isTopmost] is true for the article's first
 * element.
 */
data class TextComponentState(
    val text: CharSequence,
    val authorName: String?,
    val authorTitle: String?,
    val type: String,
    val subtype: String,
    val isTopmost: Boolean,
    override val id: Any?,
) : ComponentState
