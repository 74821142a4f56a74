/*
 * Gathers the player's current supported text tracks and emits them to the initializer's subtitle
 * flow, with a synthetic "none" entry placed first.
 */
package com.oblera.publishing.hermes.playback.cues

import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.ui.R

internal class TracksChangedCollector(
    private val initializer: PlayerCuesProviderInitializer,
    private val player: Player,
) {

    suspend operator fun invoke() {
        val tracks = player.currentTracks
        val tracksWithUnselectedTrack = initializer.gatherSupportedTrackInfosOfType<SubtitleTrackInformation>(
            tracks,
            C.TRACK_TYPE_TEXT,
        ).toMutableList()
        // The "none" entry counts as selected only when no listed text track is selected, so at
        // most one of these states applies.
        val anyAudioTracksSelected = tracksWithUnselectedTrack.any { it.isSelected }
        val noneName = initializer.context.getString(R.string.exo_track_selection_none)
        // Null and C.INDEX_UNSET stand in for track fields, since this entry maps to no real
        // track.
        tracksWithUnselectedTrack.add(0, SubtitleTrackInformation(null, C.INDEX_UNSET, noneName, !anyAudioTracksSelected))

        initializer._subtitleTrackInformation.emit(tracksWithUnselectedTrack)
    }
}
