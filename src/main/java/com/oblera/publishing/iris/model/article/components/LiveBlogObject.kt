/*
 * Live blog component, decoded only by kotlinx, that also defines the nested types for its url
 * data and its ad placement.
 */
package com.oblera.publishing.iris.model.article.components

import com.oblera.publishing.iris.model.AdVariant
import com.oblera.publishing.iris.model.article.components.base.IrisObject
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A live blog feed embedded in a page, with the ads placed between its entries. */
@Serializable
@SerialName(LiveBlogObject.TYPE)
data class LiveBlogObject(
    val id: String,
    val publication: String? = null,
    val placement: String? = null,
    val limit: Int? = null,
    val ads: Ads? = null,
    override val requires: List<String> = REQUIRES_DEFAULT,
    override val fallbackFor: List<String> = FALLBACK_FOR_DEFAULT,
) : IrisObject() {
    /**
     * Fixed to TYPE and not read from JSON.
     */
    override val internalType: String get() = TYPE

    /**
     * Has the component's fields minus requires and fallbackFor; it is typed as UrlData so it can
     * sit in a url component's data.
     */
    @Serializable
    data class LiveBlogData(
        val id: String,
        val publication: String? = null,
        val placement: String? = null,
        val limit: Int? = null,
        val ads: Ads? = null,
    ) : UrlData

    /**
     * Ads are placed according to positions, which is required; variants defaults to empty.
     */
    @Serializable
    data class Ads(
        val positions: Positions,
        val variants: List<AdVariant> = emptyList(),
    ) {
        /**
         * start and recurring are required integers with no defaults, so a positions object
         * missing either one fails decoding.
         */
        @Serializable
        data class Positions(val start: Int, val recurring: Int)
    }

    companion object {
        const val TYPE = "live-blog"
    }
}
