/*
 * Builds the view holder for a video component: a paywalled state gets the paywall layout and any
 * other state gets the player layout, with each layout's resource ID also serving as its view
 * type. Both holders start with a 16:9 frame.
 */
package com.oblera.publishing.article.component.video

import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView

import com.oblera.publishing.article.R
import com.oblera.publishing.article.component.BaseLayoutRenderer
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.article.component.video.pip.PipController
import com.oblera.publishing.article.listener.LoginClickListener
import com.oblera.publishing.hermes.ui.common.image.ImageLoader

internal class VideoRenderer(
    private val lifecycle: Lifecycle,
    private val pipController: PipController,
    private val imageLoader: ImageLoader,
    private val loginClickListener: LoginClickListener
) : BaseLayoutRenderer<VideoComponentState>() {

    override fun onViewTypeLayoutInflated(
        inflatedView: View,
        viewType: Int
    ): ComponentViewHolder<VideoComponentState> {

        return when (viewType) {
            ITEM_VIDEO_VIEW_TYPE -> VideoViewHolder(inflatedView, lifecycle, pipController).apply {
                aspectContainer.setAspectRatio(DEFAULT_ASPECT_RATIO)
            }

            else -> VideoPaywallViewHolder(
                inflatedView,
                imageLoader,
                loginClickListener
            ).apply {
                aspectContainer.setAspectRatio(DEFAULT_ASPECT_RATIO)
            }
        }
    }

    override fun getItemViewType(
        componentState: VideoComponentState,
        position: Int,
    ): Int {
        // Only showPaywall decides the type; the position is not used.
        return if (componentState.showPaywall) {
            ITEM_VIDEO_PAYWALL_VIEW_TYPE
        } else {
            ITEM_VIDEO_VIEW_TYPE
        }
    }

    override fun modifyRecycledViewPool(recycledViewPool: RecyclerView.RecycledViewPool) {
        // A limit of zero keeps no spare player holders, so a scrapped one is never rebound to
        // another item and a new one is inflated instead.
        recycledViewPool.setMaxRecycledViews(ITEM_VIDEO_VIEW_TYPE, 0)
    }

    companion object {
        const val DEFAULT_ASPECT_RATIO_WIDTH = 16f
        const val DEFAULT_ASPECT_RATIO_HEIGHT = 9f
        /**
         * 16f / 9f is about 1.778, the width-to-height ratio given to both holders' frames.
         */
        const val DEFAULT_ASPECT_RATIO =
            DEFAULT_ASPECT_RATIO_WIDTH / DEFAULT_ASPECT_RATIO_HEIGHT
        /**
         * Distinct layout IDs act as the view types, so the two types cannot collide.
         */
        private val ITEM_VIDEO_VIEW_TYPE = R.layout.component_video_svp
        private val ITEM_VIDEO_PAYWALL_VIEW_TYPE = R.layout.component_video_paywall
    }
}
