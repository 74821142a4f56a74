package com.oblera.publishing.featureresolver

import kotlinx.coroutines.flow.Flow

/**
 * Decides whether content that requires features, or stands in for them, is shown.
 */
interface FeatureResolver {
    /** The enabled features, each time they change. */
    val featureUpdatesFlow: Flow<List<String>>

    fun keep(requires: List<String>, fallbackFor: List<String>): Boolean
}
