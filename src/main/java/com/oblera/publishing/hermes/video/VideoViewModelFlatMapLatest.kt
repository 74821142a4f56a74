package com.oblera.publishing.hermes.video

import com.oblera.publishing.hermes.playback.PlaybackState

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Transform applied for every playback state: resets the pause ad flag and re-emits the
 * pause ad loading flow for the current media.
 */
internal suspend fun VideoViewModel.pauseAdFlow(collector: FlowCollector<Any?>, data: PlaybackState) {
    // Cleared before re-emitting so a pause ad can load again for the media in this playback
    // state.
    pauseAdEverLoadedForGivenMedia = false
    collector.emitAll(attemptLoadingPauseAdForGivenMedia())
}
