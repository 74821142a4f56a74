package com.oblera.publishing.hermes.newsfeed

import com.oblera.publishing.hermes.extensions.RecyclerViewScrollStateEvent
import com.oblera.publishing.hermes.extensions.isFirstItemCompletelyVisible

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Emits true for each scroll event where the first item is not completely visible. */
internal class RecyclerScrollVisibilityFlow(
    private val upstream: Flow<RecyclerViewScrollStateEvent>,
) : Flow<Boolean> {
    /**
     * Cold: each collect re-collects upstream. It also emits false when the first item is fully
     * visible, one value per event, without deduplication.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { event ->
            collector.emit(!event.recyclerView.isFirstItemCompletelyVisible())
        }
    }
}
