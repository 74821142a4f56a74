/*
 * Shows one video teaser inside a ComposeView. Each bind replaces the Compose content with a
 * themed teaser built from the component state. Play/pause taps are sent to the click listener as
 * the media id plus an article-video context holding the article URL. Bind also sets an
 * accessibility description on the whole view.
 */
package com.oblera.publishing.article.component.video.teaser

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import com.oblera.publishing.article.R
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.hermes.playback.MediaRootContext
import com.oblera.publishing.hermes.playback.control.MediaClickListener
import com.oblera.publishing.hermes.playback.view.components.videoteaser.VideoTeaserComposable
import com.oblera.publishing.hermes.playback.view.components.videoteaser.VideoTeaserData
import com.oblera.publishing.hermes.playback.view.theme.PlaybackThemeComposable
import com.oblera.publishing.hermes.playback.view.theme.PlaybackThemeConfig
import com.oblera.publishing.hermes.ui.common.extensions.context
import java.util.Optional

class VideoTeaserViewHolder(
    private val composeView: ComposeView,
    private val playbackThemeConfig: Optional<PlaybackThemeConfig>,
    private val mediaClickListener: MediaClickListener
) : ComponentViewHolder<VideoTeaserComponentState>(composeView) {

    override fun bind(item: VideoTeaserComponentState) {
        // setContent replaces any earlier composition, so a reused holder shows only the newly
        // bound item.
        composeView.setContent {
            PlaybackThemeComposable(playbackThemeConfig = playbackThemeConfig) {
                // The click lambda captures the item passed to this bind, so a tap reports that
                // item's media id and article URL.
                VideoTeaserComposable(
                    data = toVideoTeaserData(item),
                    playPauseOnClick = {
                        mediaClickListener.onPlayPauseClick(
                            mediaId = item.media.id,
                            mediaRootContext = MediaRootContext.ArticleVideo(item.articleUrl)
                        )
                    },
                    modifier = Modifier.padding(bottom = 16.dp)
                )
            }
        }
        // Uses the headline when present and falls back to the media title. For example, a null
        // headline with media title "Evening news" puts "Evening news" into the formatted
        // description.
        composeView.contentDescription = context.getString(
            R.string.component_video_content_description,
            item.headline ?: item.media.title
        )
    }

    /**
     * Copies only display fields: the image URL comes from the nested media, and all other fields
     * come from the state itself.
     */
    private fun toVideoTeaserData(state: VideoTeaserComponentState): VideoTeaserData {
        return VideoTeaserData(
            headline = state.headline,
            category = state.category,
            published = state.published,
            duration = state.duration,
            imageUrl = state.media.imageUrl,
            aspectRatio = state.aspectRatio,
            isLive = state.isLive,
        )
    }

    /**
     * Returns true for every state; bind rebuilds all content, so no earlier item's content is
     * kept.
     */
    override fun shouldReuseUpdatedViewHolder(): Boolean {
        return true
    }
}
