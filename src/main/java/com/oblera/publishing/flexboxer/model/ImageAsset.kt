/*
 * Holds an image's id, an optional size and a list of URLs, each URL with its own width and
 * height.
 */
package com.oblera.publishing.flexboxer.model

data class ImageAsset(
    val id: String,
    val size: Size? = null,
    val urls: List<Url>
) {
    data class Url(
        val height: Int,
        val url: String,
        val width: Int
    )
    data class Size(
        val height: Int,
        val width: Int
    )
}
