package com.oblera.publishing.hermes.playback.cues

import androidx.media3.common.Tracks

/** One subtitle choice: a track of [trackGroup], or none (a null group) to turn subtitles off. */
data class SubtitleTrackInformation(
    val trackGroup: Tracks.Group?,
    val trackIndex: Int,
    val name: String,
    val isSelected: Boolean,
)
