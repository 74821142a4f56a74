/*
 * Builds view holders for video teaser components. Every item maps to one layout, and the view
 * inflated from it is cast to a ComposeView. That view is handed to a VideoTeaserViewHolder
 * together with the shared optional theme config and click listener.
 */
package com.oblera.publishing.article.component.video.teaser

import android.view.View
import androidx.annotation.LayoutRes
import androidx.compose.ui.platform.ComposeView
import com.oblera.publishing.article.R
import com.oblera.publishing.article.component.BaseLayoutRenderer
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.hermes.playback.control.MediaClickListener
import com.oblera.publishing.hermes.playback.view.theme.PlaybackThemeConfig
import java.util.Optional

class VideoTeaserRenderer(
    private val playbackThemeConfig: Optional<PlaybackThemeConfig>,
    private val mediaClickListener: MediaClickListener
) : BaseLayoutRenderer<VideoTeaserComponentState>() {

    override fun onViewTypeLayoutInflated(
        inflatedView: View,
        viewType: Int
    ): ComponentViewHolder<VideoTeaserComponentState> {
        // The cast throws ClassCastException if the root of the inflated layout is not a
        // ComposeView.
        return VideoTeaserViewHolder(
            composeView = inflatedView as ComposeView,
            playbackThemeConfig = playbackThemeConfig,
            mediaClickListener = mediaClickListener
        )
    }

    @LayoutRes
    override fun getItemViewType(componentState: VideoTeaserComponentState, position: Int): Int {
        // With only an else branch, every state and position yields the same view type.
        return when {
            else -> R.layout.component_video_teaser
        }
    }
}
