package com.oblera.publishing.hermes.core.article.component

import com.oblera.publishing.hermes.core.article.ImageAsset
import com.oblera.publishing.hermes.core.article.model.Author
import com.oblera.publishing.hermes.core.article.model.Text

/**
 * An image with its photographer's [byline], [caption] and [altText]; built with `image`, read
 * as [imageAsset].
 */
class ImageComponent(
    val byline: Author?,
    image: ImageAsset,
    val caption: Text?,
    val style: String?,
    val altText: String?,
    override val requires: List<String>,
    override val fallbackFor: List<String>,
) : Component(TYPE, requires, fallbackFor) {
    val imageAsset: ImageAsset = image

    companion object {
        const val TYPE = "image"
    }
}
