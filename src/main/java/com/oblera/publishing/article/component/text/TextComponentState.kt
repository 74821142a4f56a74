package com.oblera.publishing.article.component.text

import com.oblera.publishing.article.ComponentState

/**
 * A paragraph of an article: its [text] with markup applied, the author of a quote, its [subtype]
 * (title, lead, body, heading, quote ...) and the [contentDescription] read out instead of the text
 * when it has one. [isTopmost] is true for the article's first element.
 */
open class TextComponentState(
    val text: CharSequence,
    val authorName: String?,
    val authorTitle: String?,
    val subtype: String,
    val contentDescription: String?,
    val isTopmost: Boolean,
    override val id: Any?,
) : ComponentState
