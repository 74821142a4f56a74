/*
 * Hands each emitted Redirection to the fragment to render.
 */
package com.oblera.publishing.hermes.web

import com.oblera.publishing.hermes.presentation.web.model.Redirection
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for redirection data updates.
 */
internal class WebFragmentRedirectionCollector(
    private val fragment: WebFragment
) : FlowCollector<Redirection> {
    override suspend fun emit(value: Redirection) {
        // Every emission is rendered, and nothing here filters or deduplicates values.
        fragment.renderData(value)
    }
}
