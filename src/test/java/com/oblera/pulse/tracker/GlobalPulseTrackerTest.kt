package com.oblera.pulse.tracker

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.oblera.pulse.tracker.consents.ConsentPurpose
import com.oblera.pulse.tracker.consents.ConsentPurposes
import com.oblera.pulse.tracker.consents.ConsentSource
import com.oblera.pulse.tracker.consents.ConsentStatus
import com.oblera.pulse.tracker.consents.Consents
import com.oblera.pulse.tracker.environment.PulseEnvironment
import com.oblera.stubs.StubServer
import java.net.URL
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject as KJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GlobalPulseTrackerTest {

    private lateinit var server: StubServer

    @Before
    fun startStubs() {
        server = StubServer.startAll()
    }

    @After
    fun stopStubs() = server.close()

    private fun collected(): List<KJsonObject> =
        Json.parseToJsonElement(URL("${server.url}/collector/events?host=collector.pulse.example").readText()).jsonArray
            .flatMap { (it.jsonObject["body"] as JsonArray).map { event -> event.jsonObject } }

    private fun <T> waitFor(read: () -> T?): T {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun eventCarriesConsentsAndIdentifiedUserUntilTheUserTurnsAnonymous() {
        val environment = PulseEnvironment(ApplicationProvider.getApplicationContext(), "oblera-sa")
        val tracker = PulseTrackerFactory.create(environment) as GlobalPulseTracker
        assertNotNull(waitFor { environment.environmentIdLiveData.value })

        tracker.setConsents(Consents(ConsentPurposes(ConsentPurpose(ConsentStatus.ACCEPTED), ConsentPurpose(ConsentStatus.REJECTED), ConsentPurpose(ConsentStatus.UNKNOWN), ConsentPurpose(ConsentStatus.ACCEPTED)), ConsentSource.CMP))
        tracker.setUserIdentified("42")
        tracker.track(JsonObject().apply { addProperty("@type", "View"); add("device", JsonObjectFactories.createDevice(environment)) })
        val identified = waitFor { collected().firstOrNull() }
        assertEquals(environment.environmentIdLiveData.value, identified["device"]!!.jsonObject["environmentId"]!!.jsonPrimitive.content)
        assertEquals("42", identified["actor"]!!.jsonObject["spt:userId"]!!.jsonPrimitive.content)
        assertEquals("cmp", identified["consents"]!!.jsonObject["source"]!!.jsonPrimitive.content)
        assertEquals("rejected", identified["consents"]!!.jsonObject["purposes"]!!.jsonObject["marketing"]!!.jsonObject["status"]!!.jsonPrimitive.content)
        assertNotNull(identified["creationDate"])

        tracker.setUserAnonymous()
        tracker.track(JsonObject().apply { addProperty("@type", "View") })
        assertNull(waitFor { collected().getOrNull(1) }["actor"])
    }
}
