/*
 * Checks that addSpQueryParam passes to its load callback the URL with a consent-passing parameter
 * appended and the given headers unchanged. A URL that already carries that parameter, or has no
 * query form, passes through as it was.
 */
package com.oblera.publishing.hermes.library.privacyconsent.utis

import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PrivacyConsentsUtilsTest {
    private val webView = WebView(ApplicationProvider.getApplicationContext())

    /**
     * Returns what addSpQueryParam handed to its callback; the !! fails the test unless the
     * callback ran before the call returned.
     */
    private fun loaded(url: String): Pair<String, Map<String, String>> {
        var result: Pair<String, Map<String, String>>? = null
        PrivacyConsentsUtils.addSpQueryParam(webView, url, mapOf("h" to "v")) { u, h -> result = u to h }
        return result!!
    }

    @Test
    fun `pages are told to take the app's consents, once, with the headers kept`() {
        assertEquals("https://x.no/a?b=1&_sp_pass_consent=true" to mapOf("h" to "v"), loaded("https://x.no/a?b=1"))
        // The existing false value is kept, not replaced or appended a second time.
        assertEquals("https://x.no/a?_sp_pass_consent=false", loaded("https://x.no/a?_sp_pass_consent=false").first)
    }

    @Test
    fun `urls without a query form load unchanged`() {
        assertEquals("javascript:void(0)", loaded("javascript:void(0)").first)
    }
}
