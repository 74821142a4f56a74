package com.oblera.publishing.hermes.core.article.model

import com.oblera.publishing.markup.model.Markup

/**
 * A text with the markup (bold, links ...) that applies to ranges of it.
 */
data class Text(
    val value: String,
    val markup: List<Markup> = emptyList(),
)
