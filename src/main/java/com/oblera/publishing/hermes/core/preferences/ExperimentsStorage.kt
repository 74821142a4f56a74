package com.oblera.publishing.hermes.core.preferences

/**
 * The experiments last fetched, as raw JSON.
 */
interface ExperimentsStorage {
    suspend fun getExperiments(): String
    suspend fun setExperiments(experimentsJson: String)
}
