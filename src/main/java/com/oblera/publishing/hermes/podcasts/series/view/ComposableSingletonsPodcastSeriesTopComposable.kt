package com.oblera.publishing.hermes.podcasts.series.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.podcasts.series.model.PodcastSeriesTopComponentState
import com.oblera.publishing.hermes.podcasts.shared.model.PodcastSeries

/**
 * Preview content for the series header, using a logged-out user with no auth card.
 */
internal val lambda1987479421 = composableLambdaInstance(-1987479421, false, @Composable {
    val podcastSeries = PodcastSeries(
        1,
        "header1",
        null,
        "ab",
        publishedServiceName = "Aftonbladet"
    )
    // itemCount is set on its own and is not derived from podcastSeries.
    val state = PodcastSeriesTopComponentState(
        podcastSeries = podcastSeries,
        publishedName = "Aftonbladet",
        itemCount = 3,
        authCardState = null,
        authStatus = UserAuthStatus.LoggedOut
    )

    PodcastSeriesTopComposable(
        state = state,
        onPodcastSeriesFollow = {}
    )
})
