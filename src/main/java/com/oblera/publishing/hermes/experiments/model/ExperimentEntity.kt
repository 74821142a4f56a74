package com.oblera.publishing.hermes.experiments.model

import kotlinx.serialization.Serializable

/**
 * An experiment the user takes part in, as remote config serves it: the experiment's [id] and
 * [name], the [variant] given to this user, and the experiment's [type] if it has one.
 */
@Serializable
data class ExperimentEntity(
    val id: String,
    val name: String,
    val variant: String,
    val type: String? = null,
)
