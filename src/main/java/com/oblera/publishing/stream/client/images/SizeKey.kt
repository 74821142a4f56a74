/*
 * Holds one image size variant with optional width and height, a quality and an optional literal
 * key for its text form.
 */
package com.oblera.publishing.stream.client.images

data class SizeKey(
    val width: Int?,
    val height: Int?,
    val quality: Int,
    private val key: String?
) {
    init {
        check(!(width == null && height == null)) { "Either width or height has to be provided" }
    }

    val ratio: Float?
        get() = if (height != null && width != null) {
            width.toFloat() / height
        } else {
            null
        }

    override fun toString(): String {
        key?.let {
            return it
        }
        // Without a key, height comes first: height 300, width 200, quality 80 gives 300x200q80.
        val builder = StringBuilder()
        height?.let {
            builder.append(it)
        }
        width?.let {
            builder.append("x").append(it)
        }
        return builder.append("q").append(quality).toString()
    }
}
