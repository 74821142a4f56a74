package com.oblera.publishing.hermes.podcasts.section.model.continuelistening

import com.oblera.publishing.article.ComponentState
import com.oblera.publishing.hermes.podcasts.shared.model.ui.OfflinePodcastStateUi

/** The episodes to go on listening to. */
data class PodcastContinueListeningCarouselComponentState(
    val episodes: List<PodcastContinueListeningEpisodeUi>,
) : ComponentState

/** An episode to go on listening to, with how much of it is left. */
data class PodcastContinueListeningEpisodeUi(
    val id: Long,
    val provider: String,
    val podcastTitle: String,
    val episodeTitle: String,
    val imageUrl: String?,
    val categoryId: String?,
    val progress: Float,
    val remainingText: String,
    val offlineState: OfflinePodcastStateUi,
)
