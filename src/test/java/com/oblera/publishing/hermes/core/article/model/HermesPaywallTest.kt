/*
 * Checks that HermesPaywall.fromValue maps the values open, closed, login and metered to their
 * paywall kinds. Values must match exactly, so "Closed" and the empty string each throw
 * IllegalArgumentException.
 */
package com.oblera.publishing.hermes.core.article.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class HermesPaywallTest {
    @Test
    fun `each paywall value maps to its kind`() {
        assertEquals(HermesPaywall.Open, HermesPaywall.fromValue("open"))
        assertTrue(HermesPaywall.fromValue("closed").isClosed())
        assertTrue(HermesPaywall.fromValue("login").isLoginWalled())
        assertEquals(HermesPaywall.Metered, HermesPaywall.fromValue("metered"))
    }

    @Test
    fun `values match exactly`() {
        assertThrows(IllegalArgumentException::class.java) { HermesPaywall.fromValue("Closed") }
        assertThrows(IllegalArgumentException::class.java) { HermesPaywall.fromValue("") }
    }
}
