/*
 * Wraps a Podcast as component state, taking its id and image URL once at construction and holding
 * an image asset assignable later.
 */
package com.oblera.publishing.article.component.podcast

import com.oblera.publishing.article.ComponentState
import com.oblera.publishing.hermes.core.podcast.model.Podcast

data class PodcastComponentState(
  val podcast: Podcast,
  override var podcastImageAsset: PodcastImageAsset? = null,
) : ComponentState,
  PodcastImageAssetHolder {
  override val id = podcast.id
  override val imageUrl = podcast.imageUrl
}
