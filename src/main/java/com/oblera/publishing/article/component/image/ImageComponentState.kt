package com.oblera.publishing.article.component.image

import com.oblera.publishing.article.ComponentState

/**
 * An image of an article: the rendition to load, its [aspectRatio] (height by width, when known),
 * its caption, its photographer's [byline] and its [altText].
 */
data class ImageComponentState(
    val imageUrl: String?,
    val aspectRatio: Float?,
    val caption: String?,
    val byline: String?,
    val altText: String?,
    override val id: Any?,
) : ComponentState
