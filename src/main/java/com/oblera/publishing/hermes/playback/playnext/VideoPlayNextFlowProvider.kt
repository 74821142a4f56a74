package com.oblera.publishing.hermes.playback.playnext

import com.oblera.publishing.hermes.core.playback.model.MediaType
import com.oblera.publishing.hermes.playback.CurrentMediaProvider
import com.oblera.publishing.hermes.playback.MediaPlaylist
import com.oblera.publishing.hermes.playback.PlaybackStateProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Play-next of the video that plays: near its end the next video of the player's list is offered, and once it
 * has ended that video starts; cancelled for the video that plays until another one plays.
 */
@Singleton
class VideoPlayNextFlowProvider @Inject constructor(
    playbackStateProvider: PlaybackStateProvider,
    currentMediaProvider: CurrentMediaProvider,
) {
    private val cancelledFor = MutableStateFlow<Long?>(null)
    private var currentId: Long? = null

    val flow: Flow<VideoPlayNextData?> = combine(
        playbackStateProvider.playbackState,
        currentMediaProvider.mediaPlaylist,
        cancelledFor,
    ) { state, playlist, cancelled ->
        currentId = state?.mediaId
        val next = (playlist as? MediaPlaylist.Playlist)?.next?.firstOrNull()?.takeIf { it.mediaType == MediaType.VIDEO }
        when {
            state == null || next == null || cancelled == state.mediaId -> null
            state.isCompleted -> VideoPlayNextData.AutoPlayNext(next)
            state.duration.total.inWholeMilliseconds > 0 &&
                state.duration.total - state.duration.current <= OFFER_BEFORE_END -> VideoPlayNextData.ShowNextVideoOverlayView(next)
            else -> null
        }
    }

    fun cancel() {
        cancelledFor.value = currentId
    }

    private companion object {
        val OFFER_BEFORE_END = kotlin.time.Duration.parse("10s")
    }
}
