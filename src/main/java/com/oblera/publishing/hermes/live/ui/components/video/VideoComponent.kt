/*
 * Renders a rounded black video card whose content depends on the live video mode: a teaser image
 * with a play action, a mini-player notice, or the playing video. VideoComponent takes its values
 * from the media data and picks an aspect ratio, then passes plain values to VideoComponentView,
 * which reads the live video from LocalLiveVideo. When that local is null, the teaser's play click
 * does nothing and the playing branch draws nothing, leaving the empty black card.
 */
package com.oblera.publishing.hermes.live.ui.components.video

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.oblera.publishing.hermes.live.api.LocalLiveVideo
import com.oblera.publishing.hermes.live.ui.components.LiveVideoMode
import com.oblera.publishing.hermes.live.ui.components.VideoComponentData
import com.oblera.publishing.hermes.playback.model.IrisAdditionalData

@Composable
fun VideoComponent(videoComponentData: VideoComponentData, modifier: Modifier = Modifier) {
    // Uses the media's own ratio only when its additional data is IrisAdditionalData and yields a
    // ratio; otherwise it falls back to 16:9, about 1.78.
    val irisAdditionalData = videoComponentData.media.additionalData as? IrisAdditionalData
    val aspectRatio = irisAdditionalData?.aspectRatio ?: (16f / 9f)
    VideoComponentView(
        mediaId = videoComponentData.media.id,
        aspectRatio = aspectRatio,
        imageUrl = videoComponentData.media.imageUrl.orEmpty(),
        liveVideoMode = videoComponentData.liveVideoMode,
        modifier = modifier,
    )
}

@Composable
internal fun VideoComponentView(
    mediaId: Long,
    aspectRatio: Float,
    imageUrl: String,
    liveVideoMode: LiveVideoMode,
    modifier: Modifier = Modifier,
) {
    val video = LocalLiveVideo.current
    // Sits outside any effect, so it runs on every composition of this view, not only the first.
    video?.updateLifecycle()

    val shape = RoundedCornerShape(6.dp)
    // The card is clipped to the same shape so the video surface inside is cut to the rounded
    // corners too.
    Card(
        modifier = modifier
            .fillMaxSize()
            .aspectRatio(aspectRatio)
            .clip(shape),
        shape = shape,
        backgroundColor = Color.Black,
    ) {
        when (liveVideoMode) {
            LiveVideoMode.TEASER ->
                VideoTeaser(
                    imageUrl = imageUrl,
                    onPlayClick = {
                        video?.onPlayPauseClick(mediaId)
                    },
                    modifier = Modifier.fillMaxSize(),
                )
            LiveVideoMode.MINI_PLAYER -> VideoInMiniPlayer(modifier = Modifier.fillMaxSize())
            else ->
                video?.let {
                    VideoPlaying(video, modifier = Modifier.fillMaxSize())
                }
        }
    }
}

@Preview("Video component", showBackground = true)
@Composable
fun VideoComponentPreview() {
    CompositionLocalProvider(LocalLiveVideo provides null) {
    }
}
