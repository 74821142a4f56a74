/*
 * Holds composable lambdas that draw PodcastEpisodeListComposable from hard-coded
 * PodcastEpisodeComponentState values. Both pass remembered empty lambdas for the UI and bottom
 * menu events, so interactions in them do nothing.
 */
package com.oblera.publishing.hermes.podcasts.common.episode.list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.core.playback.model.MediaCategory
import com.oblera.publishing.hermes.podcasts.common.episode.AccessRestrictionUi
import com.oblera.publishing.hermes.podcasts.common.episode.AdLabelState
import com.oblera.publishing.hermes.podcasts.common.episode.PodcastEpisodeComponentState
import com.oblera.publishing.hermes.podcasts.shared.model.ui.OfflinePodcastStateUi

import kotlin.time.Duration.Companion.milliseconds

// Sample list item with a subscriber restriction and a long description
internal val episodeListSubscriberPreviewContent = @Composable {
    // The first thirteen state arguments are positional and follow the constructor's parameter
    // order. Adding or reordering a constructor parameter shifts them silently whenever the types
    // still match.
    PodcastEpisodeListComposable(
        episode = PodcastEpisodeComponentState(
            123L,
            "ab",
            "Episode title",
            "Podcast title",
            MediaCategory(1L, "title", null, null),
            0.milliseconds,
            1234567.milliseconds,
            "imageUrl",
            null,
            UserAuthStatus.LoggedOut,
            "Mars 28",
            "20 min",
            "Description long long long long long long long long long long long long long long long long long long",
            accessRestriction = AccessRestrictionUi.Subscriber("Offer"),
            offlineStateUi = OfflinePodcastStateUi.Disabled
        ),
        onUiEvent = remember {
            {

            }
        },
        onBottomMenuEvent = remember { {} },
        modifier = Modifier
    )
}


// Sample list item with an advertiser label and no restriction
internal val episodeListAdLabelPreviewContent = @Composable {
    // Differs from the subscriber sample in its second duration, 123456 ms where that sample has
    // 0, and in its short description. It also enables the ad label and uses
    // AccessRestrictionUi.None.
    PodcastEpisodeListComposable(
        episode = PodcastEpisodeComponentState(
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
            adLabelState = AdLabelState.Enabled("Advertiser name"),
            accessRestriction = AccessRestrictionUi.None,
            offlineStateUi = OfflinePodcastStateUi.Disabled
        ),
        onUiEvent = remember {
            {

            }
        },
        onBottomMenuEvent = remember { {} },
        modifier = Modifier
    )
}
