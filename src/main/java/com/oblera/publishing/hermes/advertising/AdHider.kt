package com.oblera.publishing.hermes.advertising

/**
 * Hides ads at the user's request from the cogwheel dialog.
 */
interface AdHider {
    suspend fun hideAds()
}
