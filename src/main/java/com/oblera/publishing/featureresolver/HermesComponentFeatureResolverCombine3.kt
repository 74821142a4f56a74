/*
 * Emits an array of pairs to a collector as one list value.
 */
package com.oblera.publishing.featureresolver

import kotlinx.coroutines.flow.FlowCollector

private suspend fun emitCombined(collector: FlowCollector<List<Pair<*, *>>>, values: Array<Pair<*, *>>) {
    collector.emit(values.toList())
}
