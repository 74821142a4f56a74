/*
 * Shows a paywalled video item: a tap anywhere on it is forwarded to the login listener with an
 * article referrer, and the item's preview image, when present, is loaded into the layout's image
 * view.
 */
package com.oblera.publishing.article.component.video

import android.view.View
import android.widget.ImageView

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.oblera.publishing.article.R
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.article.listener.LoginClickListener
import com.oblera.publishing.hermes.tracking.model.Referrer
import com.oblera.publishing.hermes.ui.common.image.ImageLoader

internal class VideoPaywallViewHolder(
    itemView: View,
    private val imageLoader: ImageLoader,
    private val loginClickListener: LoginClickListener
) :
    ComponentViewHolder<VideoComponentState>(itemView) {

    /**
     * The inflated root must be an AspectRatioFrameLayout or this cast throws; the renderer sets
     * its ratio right after construction.
     */
    internal val aspectContainer = itemView as AspectRatioFrameLayout

    override fun bind(item: VideoComponentState) {
        itemView.setOnClickListener {
            loginClickListener.onClick(Referrer.Article(item.articleUrl ?: "", item.articleId))
        }
        item.imageUrl?.let {
            imageLoader.load(it).into(containerView.findViewById<ImageView>(R.id.image))
        }
    }
}
