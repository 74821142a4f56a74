/*
 * A paragraph with an optional author name and title; the type "text" and the feature lists go to
 * Component, while subtype and friendly may be null.
 */
package com.oblera.publishing.hermes.core.article.component

import com.oblera.publishing.hermes.core.article.model.Text

/** A paragraph of a [subtype] (body, lead, title ...). */
data class TextComponent(
    val text: Text,
    val authorName: String?,
    val authorTitle: String?,
    val subtype: String?,
    val friendly: Boolean?,
    override val requires: List<String>,
    override val fallbackFor: List<String>,
) : Component(TYPE, requires, fallbackFor) {
    companion object {
        const val TYPE = "text"
    }
}
