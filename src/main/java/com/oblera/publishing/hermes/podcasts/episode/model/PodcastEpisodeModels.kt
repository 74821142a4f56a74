package com.oblera.publishing.hermes.podcasts.episode.model

import com.oblera.publishing.article.ComponentState
import com.oblera.publishing.hermes.podcasts.common.hero.PodcastHeroComponentState
import com.oblera.publishing.hermes.podcasts.common.search.model.PodcastSearchStateUi
import com.oblera.publishing.hermes.podcasts.shared.model.PodcastEpisode

/** An episode and the other episodes of its show. */
data class PodcastEpisodeData(
    val heroEpisode: PodcastEpisode,
    val episodes: List<PodcastEpisode>,
)

/** The episode screen: loading, the episode with its show's episodes, or an error with a downloaded copy if any. */
sealed class PodcastEpisodeStateUi {
    object Loading : PodcastEpisodeStateUi()

    data class Data(
        val components: List<ComponentState>,
        val search: PodcastSearchStateUi? = null,
    ) : PodcastEpisodeStateUi()

    data class Error(val offlineComponent: PodcastHeroComponentState?) : PodcastEpisodeStateUi()
}
