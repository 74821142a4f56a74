/*
 * Maps a flow of toolbar view states to their title variants, emitting exactly one variant to the
 * wrapped downstream collector per incoming state.
 */
package com.oblera.publishing.hermes.new_ui

import com.oblera.publishing.hermes.toolbar.TitleVariantType
import com.oblera.publishing.hermes.toolbar.ToolbarViewState
import kotlinx.coroutines.flow.FlowCollector

internal class MainActivitySetupToolbarViewModelMapCollector<T>
    (private val collector: FlowCollector<TitleVariantType>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not a ToolbarViewState makes this cast throw.
        val stateEvent = (value as ToolbarViewState)

        collector.emit(stateEvent.titleVariant)
    }
}
