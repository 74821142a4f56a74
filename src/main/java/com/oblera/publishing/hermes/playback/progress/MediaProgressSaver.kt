/*
 * Saves playback progress for the current media to a local store and a remote store while playback
 * runs. onCreate pairs each player state with the current playlist item and builds a
 * MediaProgressSave only when both share the same id and provider, then keeps only playing ones.
 * emitEvery throttles that stream per media: at most once a second locally and once every two
 * minutes remotely. A separate collector also saves remotely each time content and ads both stop.
 * All collectors run in the owner's lifecycleScope and end with it.
 */
package com.oblera.publishing.hermes.playback.progress

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.oblera.publishing.hermes.playback.CurrentMediaProvider
import com.oblera.publishing.hermes.playback.PlaybackStateProvider
import com.oblera.publishing.hermes.playback.progress.persistance.MediaProgressStorage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan

class MediaProgressSaver(
    private val localProgressStorage: MediaProgressStorage,
    private val remoteProgressProgress: MediaProgressStorage,
    private val playbackStateProvider: PlaybackStateProvider,
    private val currentMediaProvider: CurrentMediaProvider,
) : MediaProgressAppHandler {

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        // combine pairs the latest state with the latest current item whenever either changes; a
        // mismatch, such as a state still reporting the previous item, yields null and is dropped.
        val mediaProgress = playbackStateProvider.playbackState.filterNotNull()
            .combine(currentMediaProvider.mediaPlaylist.mapNotNull { it.current }) { state, media ->
                if (state.mediaId == media.id && state.provider == media.provider) {
                    MediaProgressSave(
                        media.id,
                        media.provider,
                        media.mediaType,
                        state.isPlaying,
                        state.duration,
                        media.isWatchtimeEnabled,
                    )
                } else {
                    null
                }
            }
            .filterNotNull()
            .filter { it.isPlaying }

        // Save local progress every second when playing
        emitEvery(mediaProgress, 1000L).onEach {
            localProgressStorage.saveProgress(it)
        }.launchIn(owner.lifecycleScope)

        // Save remote progress every two minutes when playing
        emitEvery(mediaProgress, 120000L).onEach {
            remoteProgressProgress.saveProgress(it)
        }.launchIn(owner.lifecycleScope)

        // Reducing the state to its two flags and dropping repeats means a stop save fires once
        // per transition, not on every state update; null states or flags are skipped.
        playbackStateProvider.playbackState.mapNotNull { state ->
            val isPlaying = state?.isPlaying
            val isPlayingAd = state?.isPlayingAd
            if (isPlaying != null && isPlayingAd != null) {
                MediaIsPlayingEmission(isPlaying, isPlayingAd)
            } else {
                null
            }
        }.distinctUntilChanged().onEach {
            // Only a full stop triggers the save, so a pause while an ad is still playing does
            // not.
            if (!it.isPlaying && !it.isPlayingAd) {
                createMediaProgressSave()?.let { progressSave ->
                    remoteProgressProgress.saveProgress(progressSave)
                }
            }
        }.launchIn(owner.lifecycleScope)
    }

    /**
     * With millis 1000: A at 0 ms emits, A at 400 ms is held back, A at 1000 ms emits, and B at
     * 1100 ms emits at once because its id differs.
     */
    private fun emitEvery(source: Flow<MediaProgressSave>, millis: Long): Flow<MediaProgressSave> {
        // We emit subsequent saves for the same media no more than every 'millis', using
        // System.currentTimeMillis for determining if the elapsed time between saves has elapsed.
        return source.scan(MediaProgressEmission()) { previousEmit, newEmit ->
            val currentTimeMillis = System.currentTimeMillis()
            val currentMediaProgressSave = previousEmit.mediaProgressSave
            if (currentMediaProgressSave != null &&
                newEmit.id == currentMediaProgressSave.id &&
                (currentTimeMillis - previousEmit.lastEmitted < millis)
            ) {
                // Keeping the old lastEmitted measures the window from the last actual emission,
                // not from the last item seen.
                MediaProgressEmission(previousEmit.lastEmitted, newEmit, false)
            } else {
                MediaProgressEmission(currentTimeMillis, newEmit, true)
            }
        }.filter { it.emit }.mapNotNull { it.mediaProgressSave }
    }

    /**
     * Reads the first state and the playlist's current item at call time; both may be null, and a
     * null result means nothing is saved.
     */
    private suspend fun createMediaProgressSave() =
        playbackStateProvider.playbackState.firstOrNull().let { state ->
            currentMediaProvider.mediaPlaylist.value.current.let { media ->
                MediaProgressSave.create(state, media)
            }
        }

    /**
     * The seed value holds no save, so the first real item always passes the throttle.
     */
    private data class MediaProgressEmission(
        val lastEmitted: Long = System.currentTimeMillis(),
        val mediaProgressSave: MediaProgressSave? = null,
        val emit: Boolean = false,
    )

    private data class MediaIsPlayingEmission(
        val isPlaying: Boolean,
        val isPlayingAd: Boolean,
    )
}
