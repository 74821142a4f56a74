/*
 * Turns a PodcastCategoryHeader into the state that the header component renders. It copies the
 * metadata, items, image URL, title and description, and always starts with isPlaylistPlaying set
 * to false. The activity context is used only to format the duration text.
 */
package com.oblera.publishing.hermes.podcasts.category.mapper

import android.content.Context
import com.oblera.publishing.hermes.playback.formatMediaDuration
import com.oblera.publishing.hermes.podcasts.category.model.PodcastCategoryHeader
import com.oblera.publishing.hermes.podcasts.shared.components.PodcastCategoryHeaderComponentState
import com.oblera.publishing.library_common_dagger.ActivityContext
import javax.inject.Inject
import kotlin.time.Duration.Companion.hours

class PodcastCategoryHeaderMapper @Inject constructor(
    @ActivityContext private val context: Context,
) {

    fun map(header: PodcastCategoryHeader): PodcastCategoryHeaderComponentState {
        return with(header) {

            PodcastCategoryHeaderComponentState(
                mediaPlaylistMetadata = mediaPlaylistMetadata,
                medias = mediaItems,
                isPlaylistPlaying = false,
                playlistImageUrl = imageUrl,
                // Duration text is only shown for playlists up to one hour long
                combinedDuration = totalDuration.takeIf { it <= 1.hours.inWholeMilliseconds }?.run {
                    formatMediaDuration(this, 0L, context, false)
                },
                title = title,
                description = description,
            )
        }
    }
}
