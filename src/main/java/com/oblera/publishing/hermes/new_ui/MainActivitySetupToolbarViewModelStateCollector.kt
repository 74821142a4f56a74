/*
 * Turns each ToolbarViewState reaching this collector into a DynamicToolbarViewState through
 * toDynamicToolbarViewState and hands it to the wrapped downstream collector, one output per
 * input.
 */
package com.oblera.publishing.hermes.new_ui

import com.oblera.publishing.hermes.toolbar.DynamicToolbarViewState
import com.oblera.publishing.hermes.toolbar.ToolbarViewState
import com.oblera.publishing.hermes.toolbar.toDynamicToolbarViewState
import kotlinx.coroutines.flow.FlowCollector

internal class MainActivitySetupToolbarViewModelStateCollector<T>
    (private val collector: FlowCollector<DynamicToolbarViewState>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
       // A value of any other type makes the cast throw before anything is emitted.
       collector.emit(
           (value as ToolbarViewState)
               .toDynamicToolbarViewState()
       )
    }
}
