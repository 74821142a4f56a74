package com.oblera.publishing.hermes.mini_player

import kotlin.Pair
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits the values of the upstream flow mapped to pairs of ints.
internal class MiniPlayerViewModelSpecialFlow(
    private val source: Flow<Any?>
) : Flow<Pair<Int?, Int?>> {
    /**
     * Each collect call collects source again, passing its values through a SpecialFlowCollector
     * that wraps the given collector.
     */
    override suspend fun collect(collector: FlowCollector<Pair<Int?, Int?>>) = source.collect(
        SpecialFlowCollector(collector)
    )
}
