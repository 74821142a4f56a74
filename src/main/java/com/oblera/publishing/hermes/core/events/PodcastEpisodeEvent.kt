/*
 * Two tracking events, a view and a click, carry the same experiment, optional variant, article,
 * asset and button fields through one sealed base, so a when over View and Click covers every
 * case.
 */
package com.oblera.publishing.hermes.core.events

import com.oblera.publishing.hermes.core.podcast.experiments.model.Experiment
import com.oblera.publishing.hermes.core.podcast.experiments.model.Variant
import com.oblera.publishing.hermes.tracking.model.Event

/**
 * Fields are open so each data subclass can override them, which gives equals, hashCode and copy
 * over all five values.
 */
sealed class PodcastEpisodeEvent(
    open val experiment: Experiment,
    open val variant: Variant?,
    open val articleId: String,
    open val assetId: String,
    open val buttonName: String,
) : Event() {

    /**
     * variant is nullable, so a View or Click can be built without a variant.
     */
    data class View(
        override val experiment: Experiment,
        override val variant: Variant?,
        override val articleId: String,
        override val assetId: String,
        override val buttonName: String,
    ) : PodcastEpisodeEvent(experiment, variant, articleId, assetId, buttonName)

    data class Click(
        override val experiment: Experiment,
        override val variant: Variant?,
        override val articleId: String,
        override val assetId: String,
        override val buttonName: String,
    ) : PodcastEpisodeEvent(experiment, variant, articleId, assetId, buttonName)
}
