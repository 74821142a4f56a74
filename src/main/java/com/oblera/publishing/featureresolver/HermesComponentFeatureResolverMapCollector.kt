/*
 * Maps each upstream value through the resolver's enabledFeatures and emits the resulting list
 * downstream.
 */
package com.oblera.publishing.featureresolver

import kotlinx.coroutines.flow.FlowCollector

private class HermesComponentFeatureResolverMapCollector<T>(
    private val collector: FlowCollector<List<String>>,
    private val resolver: HermesComponentFeatureResolver
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Erasure means only the List type is checked here.
        collector.emit(resolver.enabledFeatures(value as List<Pair<String, Boolean>>))
    }
}
