/*
 * Turns each emitted auth status into a reload of the fragment's web page.
 */
package com.oblera.publishing.hermes.web

import com.oblera.publishing.hermes.auth.WebAuthStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for auth status changes.
 */
internal class WebFragmentAuthStatusCollector(
    private val fragment: WebFragment
) : FlowCollector<WebAuthStatus> {
    /**
     * The status value itself is never read.
     */
    override suspend fun emit(value: WebAuthStatus) {
        fragment.refreshWebPage()
    }
}
