package com.oblera.publishing.hermes.podcasts.series.model

import com.oblera.publishing.article.ComponentState
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.podcasts.shared.model.PodcastSeries
import com.oblera.publishing.hermes.ui.common.UiFollowItem

/** The top of a show's page: the show, its episode count and the reader's follow of it. */
data class PodcastSeriesTopComponentState(
    val podcastSeries: PodcastSeries,
    val episodeCount: Int?,
    val uiFollowItem: UiFollowItem?,
    val userAuthStatus: UserAuthStatus,
) : ComponentState

/** A show's page: loading, its top and episodes, or an error. */
sealed class PodcastSeriesStateUi {
    object Loading : PodcastSeriesStateUi()

    object Error : PodcastSeriesStateUi()

    data class Data(val components: List<ComponentState>) : PodcastSeriesStateUi()
}
