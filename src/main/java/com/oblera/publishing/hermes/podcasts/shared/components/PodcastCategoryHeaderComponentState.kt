/*
 * Holds immutable state for a podcast category header: the same playlist fields as the curated
 * playlist state, plus an optional image URL that may be null.
 */
package com.oblera.publishing.hermes.podcasts.shared.components

import com.oblera.publishing.article.ComponentState
import com.oblera.publishing.hermes.core.playback.model.Media
import com.oblera.publishing.hermes.core.playback.model.MediaPlaylistMetadata

data class PodcastCategoryHeaderComponentState(
    override val id: String = ID,
    val mediaPlaylistMetadata: MediaPlaylistMetadata,
    val medias: List<Media>,
    val isPlaylistPlaying: Boolean,
    val playlistImageUrl: String?,
    val combinedDuration: String?,
    val title: String,
    val description: String,
) : ComponentState {
    companion object {
        /**
         * Default id for the header; equality and copies compare it like any other data-class
         * field, so two otherwise equal states differ only if ids differ.
         */
        private const val ID = "podcast_category_header"
    }
}
