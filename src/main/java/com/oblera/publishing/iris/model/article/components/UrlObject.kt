/*
 * Url component holding an address with a title, a label, an optional layout and polymorphic data.
 */
package com.oblera.publishing.iris.model.article.components

import com.oblera.publishing.iris.model.Text
import com.oblera.publishing.iris.model.article.components.base.IrisObject
import com.squareup.moshi.JsonClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * data is typed UrlData, whose kotlinx serializer is UrlDataSerializer; EnrichmentData and
 * LiveBlogData both implement UrlData. url is the only required non-null field.
 */
@Serializable
@SerialName(UrlObject.TYPE)
@JsonClass(generateAdapter = true)
data class UrlObject(
    val title: Text?,
    val data: UrlData?,
    val url: String,
    val label: String?,
    override val requires: List<String> = REQUIRES_DEFAULT,
    override val fallbackFor: List<String> = FALLBACK_FOR_DEFAULT,
    val layout: String? = null,
) : IrisObject() {
    /**
     * Fixed to TYPE and not read from JSON.
     */
    override val internalType: String get() = TYPE

    companion object {
        const val TYPE = "url"
    }
}
