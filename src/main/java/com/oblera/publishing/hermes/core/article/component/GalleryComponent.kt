/*
 * A gallery entry that passes the type "gallery" and its requires and fallbackFor lists unchanged
 * to Component.
 */
package com.oblera.publishing.hermes.core.article.component

/** A gallery of the image [components]. */
data class GalleryComponent(
    val components: List<Component>,
    override val requires: List<String>,
    override val fallbackFor: List<String>,
) : Component(TYPE, requires, fallbackFor) {
    companion object {
        const val TYPE = "gallery"
    }
}
