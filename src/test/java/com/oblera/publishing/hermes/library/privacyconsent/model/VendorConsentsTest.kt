package com.oblera.publishing.hermes.library.privacyconsent.model

import com.oblera.publishing.hermes.core.consent.VendorConsentsEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class VendorConsentsTest {
    /**
     * Analytics is answered yes and marketing no, while personalization and advertisement are left
     * unanswered, so only those two can reach the fallback.
     */
    private val stored = VendorConsentsEntity(
        analytics = true,
        personalization = null,
        marketing = false,
        advertisement = null,
        fallbackMode = true,
        consentedToAll = false,
    )

    @Test
    fun `stored consents keep each purpose and take the given origin`() {
        val consents = stored.toDomain(ConsentOriginState.CACHE)
        assertEquals(ConsentOriginState.CACHE, consents.originState)
        assertTrue(consents.getConsentWithFallback(ConsentType.ANALYTICS))
        assertFalse(consents.getConsentWithFallback(ConsentType.MARKETING))
    }

    @Test
    fun `an unanswered purpose falls back to the fallback mode, but not for pulse`() {
        val consents = stored.toDomain(ConsentOriginState.CMP)
        assertTrue(consents.getConsentWithFallback(ConsentType.PERSONALIZATION))
        assertNull(consents.getConsentForPulse(ConsentType.ADVERTISEMENT))
        // The same unanswered purpose reads false once fallbackMode is false, so the fallback
        // follows the flag and is not a fixed true.
        assertFalse(stored.copy(fallbackMode = false).toDomain(ConsentOriginState.CMP).getConsentWithFallback(ConsentType.ADVERTISEMENT))
    }
}
