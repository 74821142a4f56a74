/*
 * Forwards a (PlaybackState, VideoDetailsUiState) pair only when the playback's mediaId equals the
 * details' videoId.
 */
package com.oblera.publishing.hermes.video

import com.oblera.publishing.hermes.playback.PlaybackState
import com.oblera.publishing.hermes.video.model.VideoDetailsUiState

import kotlinx.coroutines.flow.FlowCollector

internal class PlaybackStateFilterCollector<T>(
  private val collector: FlowCollector<T>,
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    // A non-Pair value throws ClassCastException here.
    val (videoPlaybackState, videoAdState) = value as Pair<PlaybackState, VideoDetailsUiState>
    if (videoPlaybackState.mediaId == videoAdState.videoId) {
      collector.emit(value)
    }
  }
}
