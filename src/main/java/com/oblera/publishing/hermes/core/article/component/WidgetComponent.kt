/*
 * Models an article's widget block as an immutable value with an optional title, theme, layout and
 * nested bundle items. It passes the fixed type string and its requires and fallbackFor lists up
 * to the base Component.
 */
package com.oblera.publishing.hermes.core.article.component

import com.oblera.publishing.hermes.core.article.model.Text
import com.oblera.publishing.iris.model.article.components.WidgetLayout

data class WidgetComponent(
    val subtype: String,
    val key: String = "",
    val title: Text?,
    val theme: String?,
    val renderingHints: List<String> = emptyList(),
    val items: List<BundleComponent> = emptyList(),
    val source: String?,
    val stickers: List<String> = emptyList(),
    val layout: WidgetLayout?,
    override val requires: List<String>,
    override val fallbackFor: List<String>,
) : Component(type = WidgetComponent.TYPE, requires, fallbackFor) {

    companion object {
        const val TYPE = "widget"
        /**
         * These are the known values for key. The key property itself defaults to an empty string
         * when none is given.
         */
        const val KEY_RELATED_ARTICLES_TAGS = "related-articles"
        const val KEY_ARTICLE_TAGS = "article-tags"
        const val KEY_READ_MORE_TAGS = "read-more"
        /**
         * These are the known values for subtype, which has no default and must always be
         * supplied.
         */
        const val SUBTYPE_SIMPLE_LIST = "simple-list"
        const val SUBTYPE_INLINE_LIST = "inline-list"
        const val SUBTYPE_RECIRCULATION_MATRIX = "recirculation-matrix"
    }
}
