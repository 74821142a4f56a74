/*
 * Sends consent states to a Pulse tracker built straight from its factory through the app's
 * consent checker, then sends a bare View event and reads the consents that the collector gets.
 */
package com.oblera.publishing.hermes.pulse

import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.oblera.publishing.hermes.library.privacyconsent.model.ConsentOriginState
import com.oblera.publishing.hermes.library.privacyconsent.model.VendorConsents
import com.oblera.publishing.hermes.pulse.consents.PulsePrivacyConsentChecker
import com.oblera.pulse.tracker.GlobalPulseTracker
import com.oblera.pulse.tracker.PulseTrackerFactory
import com.oblera.pulse.tracker.environment.PulseEnvironment
import com.oblera.pulse.tracker.PulseCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject as KJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PulseConsentsTest {

    @get:Rule
    val stubs = PulseCollector()

    /**
     * Reads consents.purposes.<name>.status as text; a missing key fails on !!.
     */
    private fun KJsonObject.purpose(name: String) =
        this["consents"]!!.jsonObject["purposes"]!!.jsonObject[name]!!.jsonObject["status"]!!.jsonPrimitive.content

    @Test
    fun `withheld consents are sent as rejected or unknown and a legacy CMP changes nothing`() {
        val environment = PulseEnvironment(ApplicationProvider.getApplicationContext(), "oblera-sa")
        // The cast ties the test to the global tracker that the checker is built with.
        val tracker = PulseTrackerFactory.create(environment) as GlobalPulseTracker
        val checker = PulsePrivacyConsentChecker(tracker)

        // This set, with its one null flag and CMP origin, must give analytics rejected,
        // personalisation unknown and marketing accepted.
        checker.checkConsents(VendorConsents(false, null, true, false, false, false, ConsentOriginState.CMP))
        tracker.track(JsonObject().apply { addProperty("@type", "View") })
        val first = stubs.waitFor { stubs.collected().firstOrNull() }
        assertEquals("rejected", first.purpose("analytics"))
        assertEquals("unknown", first.purpose("personalisation"))
        assertEquals("accepted", first.purpose("marketing"))
        assertEquals("cmp", first["consents"]!!.jsonObject["source"]!!.jsonPrimitive.content)

        // Consents from a legacy origin are sent after the first set.
        checker.checkConsents(VendorConsents(true, true, true, true, false, true, ConsentOriginState.LEGACY))
        tracker.track(JsonObject().apply { addProperty("@type", "View") })
        // The second event that arrives still has analytics rejected, so the legacy consents did
        // not replace the earlier ones.
        assertEquals("rejected", stubs.waitFor { stubs.collected().getOrNull(1) }.purpose("analytics"))
    }
}
