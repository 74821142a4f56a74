package com.oblera.publishing.featureresolver

import kotlinx.coroutines.flow.Flow

/**
 * As [FeatureResolver], for components whose [data] may hold children that are resolved too.
 */
interface ComponentFeatureResolver {
    /** The enabled features, each time they change. */
    val featureUpdatesFlow: Flow<List<String>>

    suspend fun keep(requires: List<String>, fallbackFor: List<String>, data: Any?): Boolean
}
