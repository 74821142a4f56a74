/*
 * Turns each (PlaybackState, VideoDetailsUiState) pair into exactly one PauseAdState, so Gone is
 * emitted rather than filtered out.
 */
package com.oblera.publishing.hermes.video

import com.oblera.publishing.hermes.playback.PlaybackState
import com.oblera.publishing.hermes.video.ads.PauseAdState
import com.oblera.publishing.hermes.video.model.VideoDetailsUiState

import kotlinx.coroutines.flow.FlowCollector

internal class PauseAdMapCollector<T>(
  private val collector: FlowCollector<PauseAdState>,
  private val viewModel: VideoViewModel,
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    val (videoPlaybackState, videoAdState) = value as Pair<PlaybackState, VideoDetailsUiState>
    // For example, this is true when playback is paused and no pause ad has loaded yet, and false
    // when playing or when one has already loaded.
    val pauseAdsEnabledAndPossible = videoPlaybackState.isPaused && !viewModel.pauseAdEverLoadedForGivenMedia
    val pauseAdsState =
      if (!pauseAdsEnabledAndPossible) {
        PauseAdState.Gone
      } else if (viewModel.canDisplayPauseAdProvider.execute()) {
        PauseAdState.Load(videoAdState.videoContext)
      } else {
        PauseAdState.Gone
      }
    collector.emit(pauseAdsState)
  }
}
