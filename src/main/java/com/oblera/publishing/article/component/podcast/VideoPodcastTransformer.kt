/*
 * Turns every video element flagged as a podcast into a podcast-episode element and leaves all
 * other elements in their place and order. The result is wrapped in an already completed Single.
 */
package com.oblera.publishing.article.component.podcast

import com.oblera.publishing.hermes.core.article.component.Component
import com.oblera.publishing.hermes.core.article.component.PodcastEpisodeComponent
import com.oblera.publishing.hermes.core.article.component.VideoComponent
import com.oblera.publishing.hermes.core.article.model.ArticlePaywallTransformerInfo
import com.oblera.publishing.hermes.core.article.model.Element
import com.oblera.publishing.hermes.core.article.model.HermesArticle
import com.oblera.publishing.hermes.core.article.transformer.ArticleTransformer

import io.reactivex.Single

class VideoPodcastTransformer : ArticleTransformer {

  override fun apply(
    article: HermesArticle,
    articlePaywallTransformerInfo: ArticlePaywallTransformerInfo?
  ): Single<HermesArticle> {

    val transformedElements = article.elements.map { element ->
      val (constraints, component) = element
      // An element passes through unchanged when its component is not a video, or is a video
      // without the podcast flag.
      if (component is VideoComponent && component.isPodcast) {
        // Copies the video's assets, start mode, changes and texts. It takes requires and
        // fallbackFor from the element rather than the component, so the new component keeps the
        // element's links.
        val podcastEpisode = PodcastEpisodeComponent(
          videoAsset = component.videoAsset,
          imageAsset = component.imageAsset,
          startMode = component.startMode,
          changes = component.changes,
          title = component.title,
          description = component.description,
          provider = component.provider,
          requires = element.requires,
          fallbackFor = element.fallbackFor
        )
        // Rebuilds the element with its original constraints, and the cast widens the episode to
        // Component for create.
        Element.create(constraints, podcastEpisode as Component)
      } else {
        element
      }
    }

    // No asynchronous work happens here. The caller gets a copy of the article holding the mapped
    // list.
    return Single.just(article.copy(elements = transformedElements))
  }

}
