/*
 * Holds what an episode row and its menu need, with progress and duration as kotlin.time values
 * and dates and durations as ready-made text. The defaulted fields leave a row with no ad label,
 * no access restriction, offline features disabled and not playing unless a caller sets them.
 */
package com.oblera.publishing.hermes.podcasts.common.episode

import com.oblera.publishing.article.ComponentState
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.core.playback.model.MediaCategory
import com.oblera.publishing.hermes.podcasts.shared.model.ui.OfflinePodcastStateUi
import com.oblera.publishing.hermes.ui.common.UiFollowItem
import kotlin.time.Duration

/** An episode row of the podcast screens. */
data class PodcastEpisodeComponentState(
    override val id: Long,
    val provider: String,
    val episodeTitle: String,
    val podcastTitle: String,
    val category: MediaCategory?,
    val progress: Duration,
    val duration: Duration,
    val imageUrl: String?,
    val uiFollowItem: UiFollowItem?,
    val userAuthStatus: UserAuthStatus,
    val dateText: String?,
    val durationText: String,
    val description: String?,
    val adLabelState: AdLabelState = AdLabelState.Disabled,
    val accessRestriction: AccessRestrictionUi = AccessRestrictionUi.None,
    val offlineState: OfflinePodcastStateUi = OfflinePodcastStateUi.Disabled,
    val isPlaying: Boolean = false,
) : ComponentState

/** What an episode asks of the reader before it plays; an offer's text replaces the button's. */
sealed class AccessRestrictionUi {
    /**
     * The default on an episode row; the row's tap sends whichever restriction it holds along with
     * PlayPauseEpisode.
     */
    object None : AccessRestrictionUi()

    data class Subscriber(val offerButtonText: String?) : AccessRestrictionUi()

    data class Login(val offerButtonText: String?) : AccessRestrictionUi()
}

/** The advertiser label of a sponsored episode. */
sealed class AdLabelState {
    object Disabled : AdLabelState()

    /**
     * Carries the advertiser name the label shows; Disabled, the row default, shows no label.
     */
    data class Enabled(val advertiserName: String) : AdLabelState()
}
