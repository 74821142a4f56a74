package com.oblera.publishing.flexboxer.litho.boxer.imagehack

/** What a tap on a carousel image opens: the gallery of its images at its position. */
data class CarouselImagePayload(
    val position: Int,
    val imageUrls: List<String>,
)
