/*
 * Holds one composable lambda that draws PodcastEpisodeListInfoColumnComposable on its own. It
 * passes a hard-coded state that combines an enabled advertiser label with a subscriber
 * restriction, and it is called with the state alone.
 */
package com.oblera.publishing.hermes.podcasts.common.episode.list

import androidx.compose.runtime.Composable

import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.core.playback.model.MediaCategory
import com.oblera.publishing.hermes.podcasts.common.episode.AccessRestrictionUi
import com.oblera.publishing.hermes.podcasts.common.episode.AdLabelState
import com.oblera.publishing.hermes.podcasts.common.episode.PodcastEpisodeComponentState
import com.oblera.publishing.hermes.podcasts.shared.model.ui.OfflinePodcastStateUi

import kotlin.time.Duration.Companion.milliseconds

// Sample info column with an advertiser label and a subscriber restriction
internal val episodeListInfoColumnPreviewContent = @Composable {
    // Unlike the list samples, this one passes a fourteenth positional value, true, after the
    // description. The named adLabelState, accessRestriction and offlineStateUi arguments follow
    // it.
    PodcastEpisodeListInfoColumnComposable(
        state = PodcastEpisodeComponentState(
            123L,
            "ab",
            "Episode title",
            "Podcast title",
            MediaCategory(1L, "title", null, null),
            123456.milliseconds,
            1234567.milliseconds,
            "imageUrl",
            null,
            UserAuthStatus.LoggedOut,
            "Mars 28",
            "20 min",
            "Description",
            true,
            adLabelState = AdLabelState.Enabled("Advertiser name"),
            accessRestriction = AccessRestrictionUi.Subscriber("Offer"),
            offlineStateUi = OfflinePodcastStateUi.Disabled
        )
    )
}
