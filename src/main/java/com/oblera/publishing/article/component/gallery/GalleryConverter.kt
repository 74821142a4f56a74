/*
 * Turns an article's gallery component into display state. Each image child is reduced to one
 * chosen asset with its title and description, and the list is wrapped with the article id and the
 * caller's id.
 */
package com.oblera.publishing.article.component.gallery

import com.oblera.publishing.article.ComponentConverter
import com.oblera.publishing.article.ImageSelectionStrategy
import com.oblera.publishing.hermes.core.article.component.GalleryComponent
import com.oblera.publishing.hermes.core.article.component.ImageComponent
import com.oblera.publishing.hermes.core.article.model.HermesArticle

class GalleryConverter(
    private val imageSelectionStrategy: ImageSelectionStrategy
) : ComponentConverter<GalleryComponent, GalleryComponentState> {

    override suspend fun apply(
        article: HermesArticle,
        component: GalleryComponent,
        id: Any?,
    ): GalleryComponentState {
        // Children that are not images are dropped, so the state can hold fewer entries than the
        // component has children.
        val images = component.components
            .filterIsInstance<ImageComponent>()
            .map { item ->
                val asset = imageSelectionStrategy(item.imageAsset.urls)
                // Missing sizes become 0. The description falls back to the caption only when the
                // byline description is null, not when it is empty.
                GalleryComponentState.GalleryImage(
                    url = asset.url,
                    width = asset.width ?: 0,
                    height = asset.height ?: 0,
                    title = item.byline?.title.orEmpty(),
                    description = item.byline?.description ?: item.caption?.value.orEmpty()
                )
            }
        return GalleryComponentState(
            postId = article.id,
            assets = images,
            id = id
        )
    }
}
