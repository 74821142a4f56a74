package com.oblera.publishing.article.component.gallery

import com.oblera.publishing.article.ComponentState

/**
 * A gallery of article [postId]: its images in order, and the [position] of the one shown, kept
 * while the list scrolls.
 */
data class GalleryComponentState(
    val postId: String,
    val assets: List<GalleryImage>,
    override val id: Any?,
) : ComponentState {
    var position: Int = 0

    data class GalleryImage(
        val url: String,
        val width: Int,
        val height: Int,
        val title: String,
        val description: String,
    )
}
