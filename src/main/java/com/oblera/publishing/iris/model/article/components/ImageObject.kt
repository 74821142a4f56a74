/*
 * Image component with the asset, an optional byline and caption, and a subtype.
 */
package com.oblera.publishing.iris.model.article.components

import com.oblera.publishing.iris.model.Author
import com.oblera.publishing.iris.model.ImageAsset
import com.oblera.publishing.iris.model.Text
import com.oblera.publishing.iris.model.article.components.base.IrisObject
import com.squareup.moshi.JsonClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * imageAsset is the only required non-null field; byline and caption are nullable without
 * defaults, so Moshi fills null when they are missing, while kotlinx by default wants their keys.
 */
@Serializable
@SerialName(ImageObject.TYPE)
@JsonClass(generateAdapter = true)
data class ImageObject(
    val byline: Author?,
    val imageAsset: ImageAsset,
    val caption: Text?,
    val subtype: String = "",
    override val requires: List<String> = REQUIRES_DEFAULT,
    override val fallbackFor: List<String> = FALLBACK_FOR_DEFAULT,
) : IrisObject() {
    /** The image's description for screen readers, read by kotlinx decoding; the Moshi adapter leaves it null. */
    val alternateText: Text? = null
    /**
     * A plain-string counterpart to alternateText; each is decoded independently of the other.
     */
    val altText: String? = null

    /**
     * Fixed to TYPE and not read from JSON.
     */
    override val internalType: String get() = TYPE

    companion object {
        const val TYPE = "image"
    }
}
