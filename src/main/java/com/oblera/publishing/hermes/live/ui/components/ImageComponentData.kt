/*
 * Holds the caption, byline, combined caption text and URL for one image block.
 */
package com.oblera.publishing.hermes.live.ui.components

data class ImageComponentData(
    val caption: String,
    val byline: String,
    val captionWithBylineFormatted: String,
    val url: String,
) : ComponentData()
