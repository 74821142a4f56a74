/*
 * Drives the GlobalPulseTracker the factory builds and reads what reached the stub collector
 * through the PulseCollector rule. The test first sets consents and an identified user, then
 * tracks an event and inspects the consents, actor and device it carries. It then switches the
 * user to anonymous and checks that the next event has no actor.
 */
package com.oblera.pulse.tracker

import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.oblera.pulse.tracker.consents.ConsentPurpose
import com.oblera.pulse.tracker.consents.ConsentPurposes
import com.oblera.pulse.tracker.consents.ConsentSource
import com.oblera.pulse.tracker.consents.ConsentStatus
import com.oblera.pulse.tracker.consents.Consents
import com.oblera.pulse.tracker.environment.PulseEnvironment
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GlobalPulseTrackerTest {

    /**
     * Kotlin properties are not plain public fields, so the annotation targets the getter, where
     * JUnit can find the rule.
     */
    @get:Rule
    val stubs = PulseCollector()

    @Test
    fun eventCarriesConsentsAndIdentifiedUserUntilTheUserTurnsAnonymous() {
        val environment = PulseEnvironment(ApplicationProvider.getApplicationContext(), "oblera-sa")
        // The cast throws ClassCastException if the factory returns another implementation.
        val tracker = PulseTrackerFactory.create(environment) as GlobalPulseTracker
        // Blocks, idling the main looper, until environmentIdLiveData has a value, so the id
        // compared below is known.
        assertNotNull(stubs.waitFor { environment.environmentIdLiveData.value })

        // Four purpose statuses are passed in constructor order. The assertion below finds
        // "rejected" under marketing, the second one.
        tracker.setConsents(Consents(ConsentPurposes(ConsentPurpose(ConsentStatus.ACCEPTED), ConsentPurpose(ConsentStatus.REJECTED), ConsentPurpose(ConsentStatus.UNKNOWN), ConsentPurpose(ConsentStatus.ACCEPTED)), ConsentSource.CMP))
        tracker.setUserIdentified("42")
        // The device object is built from the same environment, so it can carry the environment id
        // checked below.
        tracker.track(JsonObject().apply { addProperty("@type", "View"); add("device", JsonObjectFactories.createDevice(environment)) })
        val identified = stubs.waitFor { stubs.collected().firstOrNull() }
        assertEquals(environment.environmentIdLiveData.value, identified["device"]!!.jsonObject["environmentId"]!!.jsonPrimitive.content)
        // The user id passed to setUserIdentified comes back under actor as spt:userId.
        assertEquals("42", identified["actor"]!!.jsonObject["spt:userId"]!!.jsonPrimitive.content)
        assertEquals("cmp", identified["consents"]!!.jsonObject["source"]!!.jsonPrimitive.content)
        assertEquals("rejected", identified["consents"]!!.jsonObject["purposes"]!!.jsonObject["marketing"]!!.jsonObject["status"]!!.jsonPrimitive.content)
        assertNotNull(identified["creationDate"])

        tracker.setUserAnonymous()
        tracker.track(JsonObject().apply { addProperty("@type", "View") })
        // getOrNull(1) waits for the second event, the one tracked after setUserAnonymous; it must
        // have no actor.
        assertNull(stubs.waitFor { stubs.collected().getOrNull(1) }["actor"])
    }
}
