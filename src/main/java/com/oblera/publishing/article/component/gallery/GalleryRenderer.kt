/*
 * Builds gallery view holders for a single layout and styles them from the article theme. theme()
 * must run before any holder is inflated, because it fills the lateinit typography and gallery
 * attributes that inflation reads, and reading them earlier throws. Each new holder gets the
 * shared image loader, image configuration and click listener.
 */
package com.oblera.publishing.article.component.gallery

import android.view.View
import androidx.core.content.ContextCompat
import com.oblera.publishing.article.R
import com.oblera.publishing.article.component.BaseLayoutRenderer
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.article.component.image.ImageConfiguration
import com.oblera.publishing.article.listener.ComponentActionListener
import com.oblera.publishing.article.theme.ArticleTheme
import com.oblera.publishing.hermes.typography.Typography
import com.oblera.publishing.hermes.ui.common.image.ImageLoader

class GalleryRenderer(
    private val imageLoader: ImageLoader,
    private val componentActionListener: ComponentActionListener,
    private val imageConfiguration: ImageConfiguration = ImageConfiguration()
) : BaseLayoutRenderer<GalleryComponentState>() {
    private lateinit var galleryAttributes: GalleryAttributes
    private lateinit var typography: Typography

    override fun theme(articleTheme: ArticleTheme) {
        typography = articleTheme.typography
        galleryAttributes = articleTheme.galleryAttributes
    }

    /**
     * Every gallery state maps to the same layout, whatever its position.
     */
    override fun getItemViewType(componentState: GalleryComponentState, position: Int): Int =
        R.layout.component_gallery

    override fun onViewTypeLayoutInflated(
        inflatedView: View,
        viewType: Int
    ): ComponentViewHolder<GalleryComponentState> {
        val viewHolder = GalleryViewHolder(
            inflatedView,
            imageLoader,
            imageConfiguration,
            componentActionListener
        ).apply {
            // Styles are looked up by key, so caption and byline text take the theme's settings
            // once per inflated holder rather than on each bind.
            typography.applyTextStyle(binding.description, "ARTICLE_IMAGE_CAPTION")
            typography.applyTextStyle(binding.title, "ARTICLE_IMAGE_BYLINE")
            // The root keeps the layout's own background unless the theme names a color resource.
            galleryAttributes.backgroundColorRes?.let { background ->
                binding.root.setBackgroundColor(
                    ContextCompat.getColor(
                        inflatedView.context,
                        background
                    )
                )
            }
        }

        return viewHolder
    }
}
