/*
 * Turns fetched playlist data into the UI model for its play button. It keeps the id, media list
 * and description, and formats the total length as text.
 */
package com.oblera.publishing.hermes.podcasts.section.mapper

import android.content.Context
import com.oblera.publishing.hermes.playback.formatMediaDuration
import com.oblera.publishing.hermes.podcasts.section.controller.model.PodcastPlaylistData
import com.oblera.publishing.hermes.podcasts.section.model.PlaylistDataUi
import javax.inject.Inject

/** A playable playlist's button: its episodes, description and total length. */
class PodcastPlaylistDataMapper @Inject constructor(
    private val context: Context,
) {
    /**
     * Zero progress is passed with the whole-millisecond duration, so the formatter gives the full
     * length rather than a time left.
     */
    fun map(data: PodcastPlaylistData): PlaylistDataUi =
        PlaylistDataUi(
            playlistId = data.playlistId,
            mediaList = data.medias,
            description = data.description,
            durationText = formatMediaDuration(data.totalDuration.inWholeMilliseconds, 0L, context, false),
        )
}
