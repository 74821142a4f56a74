/*
 * Holds an image's URLs in several sizes. Both the asset and each Url implement DayNight with a
 * nullable mqDark of their own type, so night variants can nest at both levels.
 */
package com.oblera.publishing.iris.model.flexbox

import com.oblera.publishing.daynight.DayNight
import kotlinx.serialization.Serializable

/** An image in its sizes; mqDark holds the night variant. */
@Serializable
data class ImageAsset(
    val id: String? = null,
    val urls: List<Url> = emptyList(),
    override val mqDark: ImageAsset? = null,
) : DayNight<ImageAsset> {
    /**
     * One size of the image; width and height are null when JSON omits them.
     */
    @Serializable
    data class Url(
        val url: String,
        val width: Int? = null,
        val height: Int? = null,
        override val mqDark: Url? = null,
    ) : DayNight<Url>
}
