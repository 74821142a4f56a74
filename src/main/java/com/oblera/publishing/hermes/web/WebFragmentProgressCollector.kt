/*
 * Forwards each emitted progress flag straight to the fragment's progress display.
 */
package com.oblera.publishing.hermes.web

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for progress state updates.
 */
internal class WebFragmentProgressCollector(
    private val fragment: WebFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // True and false are both passed on unchanged.
        fragment.showProgress(value)
    }
}
