package com.oblera.publishing.hermes.core.article.transformer

import com.oblera.publishing.hermes.core.article.component.PodcastEpisodeComponent
import com.oblera.publishing.hermes.core.article.model.HermesArticle
import com.oblera.publishing.hermes.core.podcast.experiment.OngoingExperiment

/**
 * Explicitly marks all [PodcastEpisodeComponent] within an article as users being part of
 * the ongoing experiment or not.
 */
internal class PodcastExperimentTransformer(private val ongoingExperiment: OngoingExperiment) :
    ArticleTransformer {

    /**
     * This changes the components inside the given article rather than a copy, and returns that
     * same article once every episode is marked.
     */
    override suspend fun apply(article: HermesArticle): HermesArticle =
        article.elements
            .map { it.data }
            .filterIsInstance(PodcastEpisodeComponent::class.java)
            .forEach { it.inExperiment = ongoingExperiment.inExperiment }
            .let { article }
}
