/*
 * Turns the player's playback state into a stream of CurrentPodcast values. Two flows read the
 * same state: one maps it straight away to id, provider and play flag, and the other samples it
 * once per second for the duration, recording each media id's latest duration along the way. The
 * combiner pairs the two only when the sampled duration belongs to the same media id, so after a
 * track change the stream yields null until the next sample catches up. The duration map is only
 * filled while a getCurrentPodcast flow is being collected.
 */
package com.oblera.publishing.hermes.podcasts.shared

import com.oblera.publishing.hermes.playback.CurrentMediaProvider
import com.oblera.publishing.hermes.playback.MediaPlaylist
import com.oblera.publishing.hermes.playback.PlaybackStateProvider
import com.oblera.publishing.hermes.playback.model.MediaDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.sample

class CurrentPodcastProvider(
    private val playbackStateProvider: PlaybackStateProvider,
    private val currentMediaProvider: CurrentMediaProvider,
) {

    /**
     * Keyed by media id, each entry holding the latest sampled duration; entries are only added or
     * overwritten, so durations of earlier media remain.
     */
    private val _savedMediaDuration: MutableMap<Any, MediaDuration> =
        mutableMapOf()

    /**
     * Returns the backing map itself rather than a copy, so holders of this view see later writes.
     */
    val savedMediaDuration: Map<Any, MediaDuration>
        get() = _savedMediaDuration

    fun getCurrentPodcast(): Flow<CurrentPodcast?> {
        // Example: the sample still holds media A while the info has switched to B; takeIf gives
        // null, so convertToCurrentPodcast returns null.
        return combine(
            getPlaybackMediaInfo(),
            getPlaybackDuration(),
        ) { playbackInfo, sampledDuration ->
            convertToCurrentPodcast(
                playbackInfo = playbackInfo,
                mediaDuration = sampledDuration
                    ?.takeIf { it.first == playbackInfo?.mediaId }
                    ?.second,
            )
        }.distinctUntilChanged()
            // The player is read on its own (the main) thread, whichever thread collects.
            .flowOn(Dispatchers.Main.immediate)
    }

    /**
     * Reads the value present at call time; later playlist changes are not observed.
     */
    fun mediaPlaylist(): MediaPlaylist? {
        return currentMediaProvider.mediaPlaylist.value
    }

    /**
     * A null state maps to null; otherwise only id, provider and play flag are kept.
     */
    private fun getPlaybackMediaInfo(): Flow<PlaybackMediaInfo?> {
        return playbackStateProvider.playbackState.map {
            it?.let {
                PlaybackMediaInfo(
                    mediaId = it.mediaId,
                    provider = it.provider,
                    isPlaying = it.isPlaying,
                )
            }
        }.distinctUntilChanged()
    }

    /**
     * sample emits at most one state per second, the latest seen in that period, which limits how
     * often duration changes reach combine.
     */
    private fun getPlaybackDuration(): Flow<Pair<Any, MediaDuration>?> {
        return playbackStateProvider.playbackState
            .sample(periodMillis = 1000)
            // Save episode ID with duration
            .onEach { playbackState ->
                playbackState?.let {
                    // Written before the distinct check, so the map updates even when the emitted
                    // pair repeats.
                    _savedMediaDuration[it.mediaId] = it.duration
                }
            }
            .map { it?.let { state -> state.mediaId to state.duration } }
            .distinctUntilChanged()
    }

    private fun convertToCurrentPodcast(
        playbackInfo: PlaybackMediaInfo?,
        mediaDuration: MediaDuration?,
    ): CurrentPodcast? {
        // Either side missing yields null rather than a partial podcast.
        return if (playbackInfo != null && mediaDuration != null) {
            CurrentPodcast(
                id = playbackInfo.mediaId,
                provider = playbackInfo.provider,
                isPlaying = playbackInfo.isPlaying,
                mediaDuration = mediaDuration,
            )
        } else {
            null
        }
    }
}
