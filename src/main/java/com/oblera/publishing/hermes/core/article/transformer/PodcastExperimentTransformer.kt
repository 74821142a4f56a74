package com.oblera.publishing.hermes.core.article.transformer

import com.oblera.publishing.hermes.core.article.component.PodcastEpisodeComponent
import com.oblera.publishing.hermes.core.article.model.ArticlePaywallTransformerInfo
import com.oblera.publishing.hermes.core.article.model.HermesArticle
import com.oblera.publishing.hermes.core.podcast.experiment.OngoingExperiment

import io.reactivex.Single

/**
 * Explicitly marks all [PodcastEpisodeComponent] within an article as users being part of
 * the ongoing experiment or not.
 */
internal class PodcastExperimentTransformer(private val ongoingExperiment: OngoingExperiment) :
    ArticleTransformer {

    /**
     * This changes the components inside the given article rather than a copy. The Single emits
     * that same article once every episode is marked.
     */
    override fun apply(
        article: HermesArticle,
        articlePaywallTransformerInfo: ArticlePaywallTransformerInfo?
    ): Single<HermesArticle> =
        article.elements
            .map { it.data }
            .filterIsInstance(PodcastEpisodeComponent::class.java)
            .forEach { it.inExperiment = ongoingExperiment.inExperiment }
            .let { Single.just(article) }
}
