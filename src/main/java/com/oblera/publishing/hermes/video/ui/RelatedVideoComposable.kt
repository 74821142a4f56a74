/*
 * Shows one related-video row by inflating an XML layout through AndroidViewBinding and filling
 * its views from a RelatedVideo and StreamConfig. The update lambda is remembered on the video,
 * image loader, config and click callback, so a new lambda is built only when one of these
 * changes. Each optional view is set to VISIBLE or GONE on every update, so no view keeps a state
 * left from an earlier video. A tap on the row hands the same video back to the caller.
 */
package com.oblera.publishing.hermes.video.ui

import android.view.View
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.oblera.publishing.hermes.core.configuration.StreamConfig
import com.oblera.publishing.hermes.databinding.LayoutRelatedVideoBinding
import com.oblera.publishing.hermes.playback.view.agelimit.AgeLimitComposable
import com.oblera.publishing.hermes.ui.common.image.ImageLoader
import com.oblera.publishing.hermes.ui.common.image.ImageLoaderSource
import com.oblera.publishing.hermes.ui.common.image.ImageTransformation
import com.oblera.publishing.hermes.video.R
import com.oblera.publishing.hermes.video.model.RelatedVideo
import com.oblera.publishing.hermes.video.model.RelatedVideoContent

@Composable
fun RelatedVideoComposable(
    relatedVideo: RelatedVideo,
    imageLoader: ImageLoader,
    streamConfig: StreamConfig,
    modifier: Modifier = Modifier,
    onRelatedVideoClicked: (video: RelatedVideo) -> Unit = {},
) {
    // The vertical padding is added to the caller's modifier, so every row gets 4dp above and
    // below on top of whatever the caller passed.
    AndroidViewBinding(
        LayoutRelatedVideoBinding::inflate,
        modifier.padding(top = 4.dp, bottom = 4.dp),
        remember(relatedVideo, imageLoader, streamConfig, onRelatedVideoClicked) {
            {
                val binding = this
                val context = binding.root.context
                // The 16:9 ratio is set and the image is loaded only when a URL exists; with a
                // null URL the image view is left as it is.
                relatedVideo.imageUrl?.let {
                    binding.relatedVideoImageRoot.setAspectRatio(16f / 9f)
                    imageLoader.loadImage(
                        binding.relatedVideoImage,
                        ImageLoaderSource(it),
                        transformation = ImageTransformation.CenterCrop,
                    )
                }
                when {
                    // The badge needs both conditions, so an empty subscriptionVideoText in the
                    // config hides it even for subscription videos.
                    relatedVideo.subscriptionRequired && streamConfig.subscriptionVideoText.isNotEmpty() -> {
                        binding.relatedVideoSubscriber.visibility = View.VISIBLE
                        binding.relatedVideoSubscriber.text = streamConfig.subscriptionVideoText
                    }
                    else -> binding.relatedVideoSubscriber.visibility = View.GONE
                }
                // Upcoming videos show no duration.
                if (relatedVideo.isUpcoming) {
                    binding.relatedVideoDuration.visibility = View.GONE
                } else {
                    binding.relatedVideoDuration.visibility = View.VISIBLE
                    binding.relatedVideoDuration.text = relatedVideo.duration
                }
                binding.relatedVideoIsWatched.visibility =
                    if (relatedVideo.isWatched) View.VISIBLE else View.GONE
                binding.relatedVideoTitle.text = relatedVideo.title
                val published = relatedVideo.published
                val content = relatedVideo.content
                val section = relatedVideo.section
                // With no published value the whole footer is hidden, even for episodes whose text
                // does not use it.
                if (published != null) {
                    binding.relatedVideoInfo.visibility = View.VISIBLE
                    // Documentary uses only published, Episode uses series title, season and
                    // episode number, and Default uses section and published.
                    binding.relatedVideoInfo.text = when (content) {
                        is RelatedVideoContent.Documentary ->
                            context.resources.getString(
                                R.string.related_video_documentary_footer,
                                published,
                            )
                        is RelatedVideoContent.Episode ->
                            context.resources.getString(
                                R.string.related_video_episode_footer,
                                content.seriesTitle,
                                content.seasonNumber,
                                content.episodeNumber,
                            )
                        // When an age limit exists, " · " is put before the footer, so a footer
                        // "X" is shown as " · X" next to the age-limit view.
                        RelatedVideoContent.Default ->
                            context.resources.getString(
                                R.string.related_video_default_footer,
                                section,
                                published,
                            )
                    }.let { (if (relatedVideo.ageLimit != null) " · " else "") + it }
                } else binding.relatedVideoInfo.visibility = View.GONE
                if (relatedVideo.ageLimit != null) {
                    binding.ageLimitComposeView.visibility = View.VISIBLE
                    // The composition is set again on each update, so the age limit and color
                    // follow the current video.
                    binding.ageLimitComposeView.setContent {
                        AgeLimitComposable(
                            relatedVideo.ageLimit,
                            color = colorResource(R.color.related_video_footer_color),
                        )
                    }
                } else binding.ageLimitComposeView.visibility = View.GONE
                // The listener is replaced on each update and captures the current relatedVideo.
                binding.root.setOnClickListener { onRelatedVideoClicked(relatedVideo) }
            }
        },
    )
}
