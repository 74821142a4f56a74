/*
 * Gives every geoblocked video the geoblock overlay layout as its view type. Each inflated view is
 * bound into a holder that gets the login click listener and the shared eID verification observer.
 */
package com.oblera.publishing.article.component.video.geoblock

import android.view.View
import com.oblera.publishing.article.R
import com.oblera.publishing.article.component.BaseLayoutRenderer
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.article.listener.LoginClickListener
import com.oblera.publishing.hermes.playback.databinding.GeoblockOverlayViewBinding

/** Draws an article's video that the reader's region may not watch, in place of its player. */
class VideoGeoblockRenderer(
    private val loginClickListener: LoginClickListener,
    private val articleEidVerificationObserver: ArticleEidVerificationObserver,
) : BaseLayoutRenderer<VideoGeoblockComponentState>() {

    /**
     * The overlay binding is built from the view already inflated, not inflated again.
     */
    override fun onViewTypeLayoutInflated(inflatedView: View, viewType: Int): ComponentViewHolder<VideoGeoblockComponentState> =
        VideoGeoblockViewHolder(GeoblockOverlayViewBinding.bind(inflatedView), loginClickListener, articleEidVerificationObserver)

    override fun getItemViewType(componentState: VideoGeoblockComponentState, position: Int): Int = R.layout.geoblock_overlay_view
}
