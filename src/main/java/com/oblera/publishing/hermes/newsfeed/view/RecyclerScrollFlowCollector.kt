package com.oblera.publishing.hermes.newsfeed.view

import com.oblera.publishing.hermes.extensions.RecyclerViewScrollStateEvent
import com.oblera.publishing.hermes.extensions.isFirstItemCompletelyVisible
import kotlinx.coroutines.flow.FlowCollector

/**
 * Custom FlowCollector implementation for processing RecyclerViewScrollStateEvent.
 * Emits whether the first item of the scrolled RecyclerView is no longer completely visible.
 *
 * @param T The type of the event in the data stream.
 * @param downstream The FlowCollector for the resulting Boolean values.
 */
class RecyclerScrollFlowCollector<T>(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values that are not a RecyclerViewScrollStateEvent fail here with a ClassCastException,
        // so this collector only fits flows of those events.
        val recyclerStateEvent = value as RecyclerViewScrollStateEvent
        // Inverted, so true means the first item is at least partly hidden.
        downstream.emit(!recyclerStateEvent.recyclerView.isFirstItemCompletelyVisible())
    }
}
