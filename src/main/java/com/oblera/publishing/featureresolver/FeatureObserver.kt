package com.oblera.publishing.featureresolver

import kotlinx.coroutines.flow.Flow

/**
 * Reports whether one feature is on: pairs of the feature's name and its state.
 */
interface FeatureObserver {
    val featureSate: Flow<Pair<String, Boolean>>
}
