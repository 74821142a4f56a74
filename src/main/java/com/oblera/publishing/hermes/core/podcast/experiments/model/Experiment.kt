/*
 * Holds an experiment's numeric id together with its list of variants.
 */
package com.oblera.publishing.hermes.core.podcast.experiments.model

data class Experiment(
    val id: Int,
    val variants: List<Variant>
)
