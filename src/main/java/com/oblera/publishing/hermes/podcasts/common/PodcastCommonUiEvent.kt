/*
 * Lists the events the shared podcast items raise toward their screen: following a podcast,
 * opening a series, or playing and pausing an episode. The screen's handler receives them through
 * onPodcastCommonUiEvent, and each event carries what that action needs, such as the reader's auth
 * status for follows and playback.
 */
package com.oblera.publishing.hermes.podcasts.common

import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.podcasts.common.episode.AccessRestrictionUi
import com.oblera.publishing.hermes.podcasts.section.model.PlaylistDataUi
import com.oblera.publishing.hermes.ui.common.UiFollowItem

/** What the podcast screens' shared items report: a follow, a series tap, a play or pause. */
sealed class PodcastCommonUiEvent {
    /**
     * uiFollowItem may be null; the converter below always builds episode states with a null
     * follow item.
     */
    data class FollowPodcast(
        val uiFollowItem: UiFollowItem?,
        val userAuthStatus: UserAuthStatus,
        val categoryId: String,
        val provider: String,
        val podcastTitle: String,
    ) : PodcastCommonUiEvent()

    data class SeriesClick(
        val id: Long,
        val playlistId: String,
        val provider: String,
        val title: String,
    ) : PodcastCommonUiEvent()

    /**
     * playlistData is null when the episode is played on its own rather than as part of a
     * playlist.
     */
    data class PlayPauseEpisode(
        val id: Long,
        val accessRestriction: AccessRestrictionUi,
        val userAuthStatus: UserAuthStatus,
        val playlistData: PlaylistDataUi?,
    ) : PodcastCommonUiEvent()
}
