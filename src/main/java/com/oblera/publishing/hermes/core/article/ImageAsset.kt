package com.oblera.publishing.hermes.core.article

/**
 * An image in several sizes; [main] names the asset, [urls] hold its renditions.
 */
data class ImageAsset(
    val main: String?,
    val urls: List<ImageUrl> = emptyList(),
)
