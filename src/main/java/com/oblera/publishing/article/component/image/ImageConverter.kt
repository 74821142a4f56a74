package com.oblera.publishing.article.component.image

import com.oblera.publishing.article.ComponentConverter
import com.oblera.publishing.article.ImageSelectionStrategy
import com.oblera.publishing.hermes.core.article.component.ImageComponent
import com.oblera.publishing.hermes.core.article.model.HermesArticle

/** Converts an [ImageComponent] into an [ImageComponentState] with the rendition to load. */
class ImageConverter(
    private val imageSelectionStrategy: ImageSelectionStrategy,
) : ComponentConverter<ImageComponent, ImageComponentState> {

    override suspend fun apply(article: HermesArticle, component: ImageComponent, id: Any?): ImageComponentState {
        val image = component.imageAsset.urls.takeIf { it.isNotEmpty() }?.let(imageSelectionStrategy::apply)
        val aspectRatio = image?.let { url ->
            if (url.width != null && url.height != null && url.width > 0) url.height / url.width.toFloat() else null
        }
        return ImageComponentState(
            imageUrl = image?.url ?: component.imageAsset.main,
            aspectRatio = aspectRatio,
            caption = component.caption?.value,
            byline = component.byline?.title,
            altText = component.altText,
            id = id,
        )
    }
}
