/*
 * Holds an immutable snapshot of what a podcast hero component shows: preformatted text, playback
 * and access flags, and optional image, description, category, follow and playlist data. As a data
 * class, states with equal fields compare equal.
 */
package com.oblera.publishing.hermes.podcasts.common.hero

import com.oblera.publishing.article.ComponentState
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.core.playback.model.MediaCategory
import com.oblera.publishing.hermes.podcasts.common.episode.AccessRestrictionUi
import com.oblera.publishing.hermes.podcasts.section.model.PlaylistDataUi
import com.oblera.publishing.hermes.podcasts.shared.model.ui.OfflinePodcastStateUi
import com.oblera.publishing.hermes.ui.common.UiFollowItem

/**
 * The id overrides ComponentState's; date and duration arrive as ready-made strings, so no
 * formatting happens here.
 */
data class PodcastHeroComponentState(
    override val id: Long,
    val provider: String,
    val imageUrl: String?,
    val podcastTitle: String,
    val episodeTitle: String,
    val description: String?,
    val dateText: String,
    val durationText: String,
    val category: MediaCategory?,
    val isPlaying: Boolean,
    val userAuthStatus: UserAuthStatus,
    val accessRestriction: AccessRestrictionUi,
    val uiFollowItem: UiFollowItem?,
    val playlistData: PlaylistDataUi?,
    val offlineState: OfflinePodcastStateUi,
    val source: Source,
) : ComponentState {
    /**
     * Exactly two values, and source has no default, so every state must name one.
     */
    enum class Source {
        SECTION,
        EPISODE,
    }
}
