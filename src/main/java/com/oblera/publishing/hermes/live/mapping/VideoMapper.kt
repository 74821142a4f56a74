/*
 * For video components, builds a flow that fetches the video from HermesMediaController and
 * combines it with videoStatusProvider.videoStatus. Each status emission produces
 * VideoComponentData with a mode. The mode is PLAYING or MINI_PLAYER only when the playing media
 * is this component's video, and TEASER otherwise. Any other component gets null.
 */
package com.oblera.publishing.hermes.live.mapping

import com.oblera.publishing.hermes.live.api.model.Component
import com.oblera.publishing.hermes.live.ui.components.LiveVideoMode
import com.oblera.publishing.hermes.live.ui.components.VideoComponentData
import com.oblera.publishing.hermes.playback.controller.HermesMediaController
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow

class VideoMapper @Inject constructor(
    private val videoStatusProvider: VideoStatusProvider,
    private val hermesMediaController: HermesMediaController,
) : LiveMapper {
    override fun map(component: Component, pageTheme: Any?, messageId: MessageId, index: Int) =
        if (component is Component.Video) {
            // The inner flow emits the fetched video once. combine emits only after both sources
            // have emitted, then re-emits with the same video on every later status.
            flow { emit(hermesMediaController.getHermesVideo(component.videoAsset.id, component.provider.id, emptyMap())) }
                .combine(videoStatusProvider.videoStatus) { video, status ->
                    val videoMode = when (status) {
                        is VideoStatusPlaying ->
                            when (isSameVideo(component.videoAsset.id, status)) {
                                true ->
                                    when {
                                        // Mini-player mode is reached only when this component's
                                        // own video is the one playing.
                                        status.isInMiniPLayer() -> LiveVideoMode.MINI_PLAYER
                                        else -> LiveVideoMode.PLAYING
                                    }
                                // Another video playing leaves this component as a teaser.
                                false -> LiveVideoMode.TEASER
                            }
                        else -> LiveVideoMode.TEASER
                    }
                    VideoComponentData(video, videoMode)
                }
        } else {
            null
        }

    /**
     * Matches the status's mediaId against the component's asset id with ==.
     */
    private fun isSameVideo(componentVideoId: VideoId, videoStatusPlaying: VideoStatusPlaying) =
        videoStatusPlaying.mediaId == componentVideoId
}
