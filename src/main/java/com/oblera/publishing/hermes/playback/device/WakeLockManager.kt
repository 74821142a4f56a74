/*
 * Keeps the screen on only while video plays locally, by merging three playback inputs into one
 * flag and applying it to a window. The caller collects the flow and passes each emitted value,
 * with its window, to the update method.
 */
package com.oblera.publishing.hermes.playback.device

import android.view.Window
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import com.oblera.publishing.hermes.core.playback.model.MediaType
import com.oblera.publishing.hermes.playback.CastSessionAvailabilityProvider
import com.oblera.publishing.hermes.playback.CurrentMediaProvider
import com.oblera.publishing.hermes.playback.PlaybackStateProvider
import com.oblera.publishing.logger.Logger
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

class WakeLockManager @Inject constructor(
    private val playbackStateProvider: PlaybackStateProvider,
    private val currentMediaProvider: CurrentMediaProvider,
    private val castSessionAvailabilityProvider: CastSessionAvailabilityProvider,
) {

    internal companion object {
        const val TAG = "WakeLockManager"
    }

    fun shouldSetWakeLockFlow(): Flow<Boolean> {
        // combine emits nothing until every source has emitted once. Playlists with no current
        // item or media type are skipped, so the last known type stays in use. A null playback
        // state counts as not playing.
        return combine(
            currentMediaProvider.mediaPlaylist
                .mapNotNull { it.current?.mediaType },
            playbackStateProvider.playbackState
                .map { it?.isPlaying ?: false },
            castSessionAvailabilityProvider.isCastSessionAvailable(),
        ) { mediaType, isPlaying, isCastAvailable ->
            val shouldSetWakeLock = mediaType == MediaType.VIDEO && isPlaying && !isCastAvailable
            Logger.d(TAG) {
                "Wake lock check triggered, values: $mediaType, $isPlaying, $isCastAvailable result in $shouldSetWakeLock"
            }
            shouldSetWakeLock
        }
    }

    fun updateWakeLock(shouldSetWakeLock: Boolean, window: Window) {
        // False clears the flag whoever set it, so any earlier keep-screen-on on this window is
        // removed.
        if (shouldSetWakeLock) {
            window.addFlags(FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(FLAG_KEEP_SCREEN_ON)
        }
    }
}
