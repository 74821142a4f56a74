/*
 * Binds a 16:9 video teaser that may be locked behind login or a subscription. When the item
 * carries a blocked state, the whole root becomes a login button and a restriction label appears.
 * Otherwise the listener, clickability and label are reset. This matters because a recycled holder
 * may still carry them from an earlier locked item.
 */
package com.oblera.publishing.article.component.video.userblock

import android.view.View
import com.oblera.publishing.article.R
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.article.databinding.ComponentVideoUserBlockBinding
import com.oblera.publishing.article.listener.LoginClickListener
import com.oblera.publishing.hermes.core.playback.model.UserBlockedState
import com.oblera.publishing.hermes.ui.common.image.ImageLoader
import com.oblera.publishing.hermes.ui.common.image.ImageLoaderSource

class VideoUserBlockViewHolder(
    private val viewBinding: ComponentVideoUserBlockBinding,
    private val imageLoader: ImageLoader,
    private val loginClickListener: LoginClickListener,
) : ComponentViewHolder<VideoUserBlockComponentState>(viewBinding.root) {

    override fun bind(item: VideoUserBlockComponentState) {
        // 16f / 9f gives about 1.78, the width-to-height ratio passed to the teaser root.
        viewBinding.videoTeaser.root.setAspectRatio(ARTICLE_WIDTH / ARTICLE_HEIGHT)
        item.imageUrl?.let { imageLoader.loadImage(viewBinding.videoTeaser.teaserImage, ImageLoaderSource(imageUrl = it)) }
        item.teaserVideoState?.let { showTeaserRestrictedViews(it) } ?: run {
            viewBinding.root.setOnClickListener(null)
            viewBinding.root.isClickable = false
            viewBinding.videoTeaser.teaserRestriction.visibility = View.GONE
        }
    }

    private fun showTeaserRestrictedViews(blockedVideoState: UserBlockedState) {
        // Every blocked state, including a premium one, sends the click to the login listener.
        viewBinding.root.setOnClickListener {
            loginClickListener.onClick()
        }
        // States other than LOGIN and PREMIUM set no text, so the label shows whatever text it
        // already holds.
        if (blockedVideoState == UserBlockedState.LOGIN) {
            viewBinding.videoTeaser.teaserRestriction.setText(R.string.for_login)
        } else if (blockedVideoState == UserBlockedState.PREMIUM) {
            viewBinding.videoTeaser.teaserRestriction.setText(R.string.for_subscriber)
        }
        viewBinding.videoTeaser.teaserRestriction.visibility = View.VISIBLE
    }

    override fun shouldReuseUpdatedViewHolder(): Boolean {
        return true
    }

    private companion object {
        private const val ARTICLE_WIDTH = 16f
        private const val ARTICLE_HEIGHT = 9f
    }
}
