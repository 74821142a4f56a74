/*
 * Supplies one view type for every image and builds an ImageHolder per inflated view. Each
 * holder's caption and byline are styled from the theme's typography, and its caption is capped at
 * the configured line count. theme must be called before any view is inflated, since typography is
 * only set there.
 */
package com.oblera.publishing.article.component.image

import android.view.View
import com.oblera.publishing.article.R
import com.oblera.publishing.article.component.BaseLayoutRenderer
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.article.listener.ComponentActionListener
import com.oblera.publishing.article.theme.ArticleTheme
import com.oblera.publishing.hermes.typography.Typography
import com.oblera.publishing.hermes.ui.common.image.ImageLoader

/** Renders the images of an article in the default image layout. */
class ImageRenderer(
    private val imageLoader: ImageLoader,
    private val imageConfiguration: ImageConfiguration,
    private val componentActionListener: ComponentActionListener,
) : BaseLayoutRenderer<ImageComponentState>() {

    /**
     * Set by theme; as a lateinit property, reading it first throws.
     */
    private lateinit var typography: Typography

    override fun theme(articleTheme: ArticleTheme) {
        typography = articleTheme.typography
    }

    override fun getItemViewType(componentState: ImageComponentState, position: Int): Int = R.layout.component_image_default

    override fun onViewTypeLayoutInflated(inflatedView: View, viewType: Int): ComponentViewHolder<ImageComponentState> =
        ImageHolder(inflatedView, imageLoader, componentActionListener).also {
            typography.applyTextStyle(it.caption, "ARTICLE_IMAGE_CAPTION")
            typography.applyTextStyle(it.byline, "ARTICLE_IMAGE_BYLINE")
            // Set once per holder, so every later bind of that holder keeps the limit, 3 by
            // default.
            it.caption.maxLines = imageConfiguration.maxLines
        }
}
