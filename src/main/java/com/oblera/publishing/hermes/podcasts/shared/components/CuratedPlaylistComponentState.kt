/*
 * Holds immutable state for a curated playlist component: its playlist metadata and media items, a
 * playing flag, an optional text duration, and a title and description.
 */
package com.oblera.publishing.hermes.podcasts.shared.components

import com.oblera.publishing.article.ComponentState
import com.oblera.publishing.hermes.core.playback.model.Media
import com.oblera.publishing.hermes.core.playback.model.MediaPlaylistMetadata

data class CuratedPlaylistComponentState(
    override val id: String = ID,
    val mediaPlaylistMetadata: MediaPlaylistMetadata,
    val medias: List<Media>,
    val isPlaylistPlaying: Boolean,
    val combinedDuration: String?,
    val title: String,
    val description: String,
) : ComponentState {
    companion object {
        /**
         * Default id that every instance gets unless a caller passes another; because it is
         * private, other code can't refer to it.
         */
        private const val ID = "curated_playlist"
    }
}
