package com.oblera.publishing.hermes.live.mapping

import com.oblera.publishing.hermes.playback.MiniPlayerVisibilityManager
import com.oblera.publishing.hermes.playback.PlaybackStateProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

/** A video's id on the video platform. */
typealias VideoId = Long

/** What video plays now, as the live feed shows its videos. */
sealed interface VideoStatus

/** No video plays. */
data object NoPlayback : VideoStatus

/** The video [mediaId] plays: in the live feed's own player when [live], else in the mini player. */
data class VideoStatusPlaying(val mediaId: VideoId, val provider: String, val live: Boolean) : VideoStatus {
    fun isInMiniPLayer(): Boolean = !live
}

interface VideoStatusProvider {
    val videoStatus: Flow<VideoStatus>
}

/**
 * The player's video: a video that plays while the mini player shows plays there; the feed's own
 * player shows what plays while the mini player is hidden.
 */
class PlayerVideoStatusProvider @Inject constructor(
    private val playbackStateProvider: PlaybackStateProvider,
    private val miniPlayerVisibilityManager: MiniPlayerVisibilityManager,
) : VideoStatusProvider {
    override val videoStatus: Flow<VideoStatus> =
        combine(playbackStateProvider.playbackState, miniPlayerVisibilityManager.visibility) { state, miniPlayerShown ->
            if (state != null && state.isPlaying && !state.isCompleted) {
                VideoStatusPlaying(state.mediaId, state.provider, live = miniPlayerShown != true)
            } else {
                NoPlayback
            }
        }.distinctUntilChanged()
}
