/*
 * Filters a flow by wrapping its downstream collector, forwarding each value unchanged only when
 * it is a ToolbarHost fragment.
 */
package com.oblera.publishing.hermes.new_ui

import androidx.fragment.app.Fragment
import com.oblera.publishing.hermes.toolbar.ToolbarHost
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards only the fragments that are toolbar hosts.
 */
internal class MainActivitySetupToolbarPipeFilterCollector<T>
    (private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {

        // A value that is not a Fragment makes this cast throw instead of being skipped.
        if((value as Fragment) is ToolbarHost) {
            collector.emit(value)
        }
    }
}
