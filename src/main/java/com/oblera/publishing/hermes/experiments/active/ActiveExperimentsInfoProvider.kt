package com.oblera.publishing.hermes.experiments.active

/**
 * The experiments that are on for this user, for tracking and the web view.
 */
interface ActiveExperimentsInfoProvider {
    suspend fun getActiveExperimentsInfo(): List<ActiveExperimentInfo>
}

data class ActiveExperimentInfo(
    val id: String,
    val name: String,
    val variant: String,
    val type: String?,
)
