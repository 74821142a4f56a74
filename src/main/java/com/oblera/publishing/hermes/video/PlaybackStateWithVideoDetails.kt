/*
 * Combines a playback state and video details into one pair, the shape that the pair-casting
 * collectors here destructure.
 */
package com.oblera.publishing.hermes.video

import com.oblera.publishing.hermes.playback.PlaybackState
import com.oblera.publishing.hermes.video.model.VideoDetailsUiState

internal suspend fun pairPlaybackStateWithVideoDetails(
  playbackState: PlaybackState,
  videoDetailsUiState: VideoDetailsUiState,
): Pair<PlaybackState, VideoDetailsUiState> = playbackState to videoDetailsUiState
