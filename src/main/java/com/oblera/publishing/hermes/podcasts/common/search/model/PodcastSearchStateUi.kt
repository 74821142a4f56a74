package com.oblera.publishing.hermes.podcasts.common.search.model

import com.oblera.publishing.hermes.podcasts.common.episode.PodcastEpisodeComponentState

/** The podcast search while it is open: whether it loads, and the shows and episodes found. */
data class PodcastSearchStateUi(
    val isLoading: Boolean,
    val seriesState: PodcastSearchSeriesStateUi?,
    val episodesState: PodcastSearchEpisodesStateUi?,
)

data class PodcastSearchSeriesStateUi(val series: List<PodcastSearchSeriesUi>)

data class PodcastSearchEpisodesStateUi(val list: List<PodcastEpisodeComponentState>)

/** A show found by the search. */
data class PodcastSearchSeriesUi(
    val id: Long,
    val provider: String,
    val title: String,
    val imageUrl: String?,
)

/** What the search field reports. */
sealed class PodcastSearchUiEvent {
    data class UpdateQuery(val query: String) : PodcastSearchUiEvent()

    data class UpdateActiveState(val isActive: Boolean) : PodcastSearchUiEvent()

    object OpenSearch : PodcastSearchUiEvent()
}
