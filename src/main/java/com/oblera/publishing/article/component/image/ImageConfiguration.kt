package com.oblera.publishing.article.component.image

/**
 * How images show their captions: at most [maxLines] lines until tapped ([showMoreText] lets a
 * long caption open), and the photographer's byline apart or [bylineCombined] after the caption,
 * in capitals or italics.
 */
data class ImageConfiguration(
    val maxLines: Int = 3,
    val showMoreText: Boolean = true,
    val bylineCombined: Boolean = false,
    val isBylineAllCaps: Boolean = false,
    val bylineItalic: Boolean = false,
)
