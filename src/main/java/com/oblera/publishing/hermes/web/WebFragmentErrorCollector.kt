/*
 * Forwards each emitted error flag straight to the fragment's error display.
 */
package com.oblera.publishing.hermes.web

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for error state updates.
 */
internal class WebFragmentErrorCollector(
    private val fragment: WebFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // True and false are both passed on unchanged.
        fragment.showError(value)
    }
}
