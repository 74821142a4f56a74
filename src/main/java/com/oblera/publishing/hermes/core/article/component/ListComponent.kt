package com.oblera.publishing.hermes.core.article.component

import com.oblera.publishing.hermes.core.article.model.Text

/** A list of texts, bulleted or numbered by its [subtype]. */
data class ListComponent(
    val subtype: String,
    val items: List<Text>,
    override val requires: List<String>,
    override val fallbackFor: List<String>,
) : Component(TYPE, requires, fallbackFor) {
    companion object {
        const val TYPE = "list"
    }
}
