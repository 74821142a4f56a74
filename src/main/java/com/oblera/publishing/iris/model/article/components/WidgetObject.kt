/*
 * Describes a widget component of an article, such as a recirculation matrix or a simple list,
 * with its items, title, theme and layout. It passes the type "widget" to the IrisObject base
 * along with its requires and fallbackFor lists.
 */
package com.oblera.publishing.iris.model.article.components

import com.oblera.publishing.iris.model.Text
import com.oblera.publishing.iris.model.article.ClientProperties
import com.oblera.publishing.iris.model.article.components.base.IrisObject
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this class's adapter, and parameters with defaults take them when the JSON
 * leaves the field out, so a missing key becomes an empty string.
 */
@JsonClass(generateAdapter = true)
data class WidgetObject(
    val subtype: String,
    val key: String = "",
    val title: Text?,
    val clientProperties: ClientProperties?,
    val theme: String?,
    val renderingHints: List<String> = emptyList(),
    val items: List<BundleObject> = emptyList(),
    val source: String?,
    val stickers: List<String> = emptyList(),
    val layout: WidgetLayout?,
    override val requires: List<String> = REQUIRES_DEFAULT,
    override val fallbackFor: List<String> = FALLBACK_FOR_DEFAULT
) : IrisObject(TYPE, requires, fallbackFor) {

    companion object {
        const val TYPE = "widget"
        const val SUBTYPE_RECIRCULATION_MATRIX = "recirculation-matrix"
        const val SUBTYPE_SIMPLE_LIST = "simple-list"
        const val SUBTYPE_INLINE_LIST = "inline-list"

        /**
         * These are known values for key, kept apart from the subtype constants above.
         */
        const val KEY_ARTICLE_TAGS = "article-tags"
        const val KEY_RELATED_ARTICLES_TAGS = "related-articles"
        const val KEY_READ_MORE_TAGS = "read-more"
    }
}
