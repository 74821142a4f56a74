package com.oblera.publishing.hermes.core.preferences

/**
 * Per spotlight type: whether it was shown, and how often it went unused.
 */
interface SpotlightStorage {
    suspend fun incrementSpotlightUnusedCounter(type: String)
    suspend fun getSpotlightUnusedCounter(type: String): Int
    suspend fun setSpotlightDisplayed(type: String)
    suspend fun wasSpotlightDisplayed(type: String): Boolean
}
