/*
 * Header item of the details list, carrying the podcast, its publisher, an optional image asset
 * and the episode count; its id reuses the podcast's id.
 */
package com.oblera.publishing.hermes.podcasts.details

import com.oblera.publishing.article.ComponentState
import com.oblera.publishing.article.component.podcast.PodcastImageAsset
import com.oblera.publishing.hermes.core.podcast.model.Podcast

class PodcastTopViewComponentState(
    val podcast: Podcast,
    val publisher: String?,
    val podcastImageAsset: PodcastImageAsset?,
    val episodeCount: Int?
) : ComponentState {
    override val id: Any = podcast.id
}
