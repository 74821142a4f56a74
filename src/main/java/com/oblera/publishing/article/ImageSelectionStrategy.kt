package com.oblera.publishing.article

import com.oblera.publishing.hermes.core.article.ImageUrl

/** Picks the rendition of an image to load from its [ImageUrl]s. */
interface ImageSelectionStrategy : (List<ImageUrl>) -> ImageUrl {
    fun apply(urls: List<ImageUrl>): ImageUrl

    override fun invoke(urls: List<ImageUrl>): ImageUrl = apply(urls)
}
