package com.oblera.publishing.hermes.podcasts.series.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.podcasts.series.model.PodcastSeriesTopComponentState
import com.oblera.publishing.hermes.podcasts.shared.model.PodcastSeries

/**
 * Preview content for the series header, using a logged-out user who does not follow the series.
 */
internal val lambda1987479421 = composableLambdaInstance(-1987479421, false, @Composable {
    val podcastSeries = PodcastSeries(
        1,
        "header1",
        null,
        "ab",
        image = null,
        episodes = emptyList(),
        publisherName = "Aftonbladet"
    )
    // episodeCount is set on its own and is not derived from podcastSeries.
    val state = PodcastSeriesTopComponentState(
        podcastSeries = podcastSeries,
        episodeCount = 3,
        uiFollowItem = null,
        userAuthStatus = UserAuthStatus.LoggedOut
    )

    PodcastSeriesTopComposable(
        state = state,
        onPodcastCommonUiEvent = {}
    )
})
