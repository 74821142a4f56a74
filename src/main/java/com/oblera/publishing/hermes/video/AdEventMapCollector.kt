/*
 * Casts each value to AdEvent and emits Unit to the wrapped collector, so a value that is not an
 * AdEvent throws ClassCastException.
 */
package com.oblera.publishing.hermes.video

import com.google.ads.interactivemedia.v3.api.AdEvent

import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps every ad event to [Unit].
 */
internal class AdEventMapCollector<T>(
    private val unsafeFlow: FlowCollector<Unit>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as AdEvent
        unsafeFlow.emit(Unit)
    }
}
