/*
 * Checks that getWebUserAgent appends the configured client name to the web view's user agent
 * after a space. Applying it to a result that already carries the name returns that result
 * unchanged.
 */
package com.oblera.publishing.hermes.core.network

import com.oblera.publishing.hermes.core.configuration.CommonApiConfig
import org.junit.Assert.assertEquals
import org.junit.Test

class CommonApiUserAgentProviderTest {

    @Test
    fun `the client name follows the web view's user agent once, however often it is applied`() {
        val provider = CommonApiUserAgentProvider(CommonApiConfig("Android SA Hermes/179.0.5 _app_"))
        val once = provider.getWebUserAgent("Mozilla/5.0")
        assertEquals("Mozilla/5.0 Android SA Hermes/179.0.5 _app_", once)
        assertEquals(once, provider.getWebUserAgent(once))
    }
}
