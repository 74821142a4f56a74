/*
 * Checks three things about the privacy gateway: the running app stores the gateway's answer, a
 * response decides a permission, and the consent cache ages what it stores. The first test reads
 * the app's "privacy_gateway" preferences through a new cache and waits until an answer appears
 * there. The other two test the response and the cache directly.
 */
package com.oblera.publishing.hermes.gateway

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.oblera.publishing.hermes.core.utils.HermesDateTimeProvider
import com.oblera.publishing.hermes.gateway.api.PrivacyGatewayApi.PrivacyGatewayResponseEntity
import com.oblera.publishing.hermes.gateway.api.PrivacyGatewayApi.PrivacyGatewayResponseEntity.PermissionEntity
import com.oblera.publishing.hermes.sa.AppRunner
import com.oblera.publishing.hermes.sa.RunningApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class PrivacyGatewayTest : RunningApp() {

    @Test
    fun `the running app asks the gateway what the reader allows and keeps its answer`() {
        AppRunner.launch {
            // A new cache reads the same preferences file the app writes, so it sees the answer
            // the app stored.
            val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("privacy_gateway", Context.MODE_PRIVATE)
            val cache = PrivacyGatewayConsentCache(prefs, HermesDateTimeProvider)
            // Only an answer of the gateway is kept: the stub allows this installation's environment targeted advertising.
            AppRunner.waitFor { cache.hasConsent != null }
            // The stored id is the environment's id.
            assertTrue(cache.hasConsent!!.id.startsWith("sdrn:oblera:environment:"))
            assertTrue(cache.hasConsent!!.hasConsent)
        }
    }

    @Test
    fun `a permission is granted by its purpose or by a listed data category, and never by none`() {
        // One permission named only by its purpose, and one named only by a data category.
        val response = PrivacyGatewayResponseEntity(
            listOf(PermissionEntity("purpose:ads", null), PermissionEntity(null, listOf("category:geo"))),
        )
        assertTrue(response.hasPermission("purpose:ads"))
        assertTrue(response.hasPermission("category:geo"))
        // A name that matches neither the purpose nor a category is refused.
        assertFalse(response.hasPermission("purpose:other"))
        // A response with a null permission list grants nothing.
        assertFalse(PrivacyGatewayResponseEntity(null).hasPermission("purpose:ads"))
    }

    @Test
    fun `a cached consent is fresh within its age and stays only as stale after it`() {
        // Uses a separate preferences file, "t", so this test starts from empty storage.
        val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("t", Context.MODE_PRIVATE)
        // With nothing stored, even the stale read is null.
        assertNull(PrivacyGatewayConsentCache(prefs, HermesDateTimeProvider).staleHasConsent)

        // Written through one instance and read through others below, so the value has to come
        // from the preferences, not from one object's memory.
        PrivacyGatewayConsentCache(prefs, HermesDateTimeProvider).setCacheHasConsent("user-1", true)

        // Written moments ago, the entry is within 60,000 ms and so fresh.
        val fresh = PrivacyGatewayConsentCache(prefs, HermesDateTimeProvider, maxAgeMillis = 60_000)
        assertEquals(PrivacyGatewayConsentCache.CachedConsent("user-1", true), fresh.hasConsent)
        // With a maximum age of -1, an entry of any age, even 0 ms, counts as too old.
        // `hasConsent` is then null, while `staleHasConsent` still returns the entry.
        val expired = PrivacyGatewayConsentCache(prefs, HermesDateTimeProvider, maxAgeMillis = -1)
        assertNull(expired.hasConsent)
        assertEquals(PrivacyGatewayConsentCache.CachedConsent("user-1", true), expired.staleHasConsent)
    }
}
