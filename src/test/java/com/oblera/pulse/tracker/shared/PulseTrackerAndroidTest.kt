/*
 * Runs PulseTrackerAndroid in a plain Application against stub servers and reads back, through the
 * stub collector's events endpoint, the requests each host received. Each test builds a tracker,
 * calls init, sets consents and waits on one of the tracker's flows before asserting on what the
 * stubs recorded. The tests cover the fields added to a tracked event and how the advertising
 * consent decides whether advertising identifiers are requested. They also cover an identifier
 * hash that is fetched again after the hasher failed once.
 */
package com.oblera.pulse.tracker.shared

import androidx.test.core.app.ApplicationProvider
import com.oblera.pulse.tracker.shared.configuration.ConfigEnvironment
import com.oblera.pulse.tracker.shared.consents.Consents
import com.oblera.pulse.tracker.shared.consents.Consents.Status
import com.oblera.pulse.tracker.shared.model.AdvertisingVendor
import com.oblera.pulse.tracker.shared.model.PulseUser
import com.oblera.stubs.StubServer
import com.oblera.stubs.collector.CollectorStub
import java.net.URL
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The SDK is a library: it runs in a plain Application, before and apart from the app's own.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PulseTrackerAndroidTest {

    /**
     * This is a lateinit var, not a val, so that the hasher test can swap in its own server;
     * stopStubs closes whichever one is current.
     */
    private lateinit var server: StubServer

    @Before
    fun startStubs() {
        server = StubServer.startAll()
    }

    @After
    fun stopStubs() = server.close()

    /**
     * A 100 ms sending interval makes stored events leave soon after track, which keeps the waits
     * short.
     */
    private fun tracker() = PulseTrackerAndroid(
        context = ApplicationProvider.getApplicationContext(),
        configEnvironment = ConfigEnvironment.PRO,
        interceptors = emptyList(),
        userAgent = "test-agent",
        clientId = "oblera-sa",
        advertisingVendors = listOf(AdvertisingVendor.XANDR),
        eventSendingInterval = 100.milliseconds,
    )

    /**
     * Consents takes four statuses and a source; only the third, advertising, varies. The
     * assertions read the first as analytics and the second as marketing.
     */
    private fun consents(advertising: Status) = Consents(Status.ACCEPTED, Status.REJECTED, advertising, Status.UNKNOWN, "cmp")

    /**
     * Each element is one recorded request to the given host.
     */
    private fun arrived(host: String): List<JsonObject> =
        Json.parseToJsonElement(URL("${server.url}/collector/events?host=$host").readText()).jsonArray.map { it.jsonObject }

    /**
     * Polls read every 50 ms without idling any looper. withTimeout throws
     * TimeoutCancellationException if no value appears within 60 seconds.
     */
    private fun <T> waitFor(read: () -> T?): T = runBlocking {
        withTimeout(60_000) {
            var value = read()
            while (value == null) {
                kotlinx.coroutines.delay(50)
                value = read()
            }
            value
        }
    }

    @Test
    fun trackedEventReachesTheCollectorWithTheTransformedFields() = runBlocking {
        val tracker = tracker()
        tracker.init()
        tracker.setConsents(consents(Status.ACCEPTED))
        tracker.setUser(PulseUser("42", "sdrn:oblera:user:42"))
        // The first non-null environment id is kept to compare with the event's device.
        val environmentId = withTimeout(60_000) { tracker.environmentIdFlow().filterNotNull().first() }

        tracker.track(buildJsonObject { put("@type", "View"); put("object", buildJsonObject { put("@id", "article:1") }) })

        // Each collector request has a body array of events; these are flattened and the first
        // event is taken.
        val event = waitFor { arrived("collector.pulse.example").flatMap { (it["body"] as JsonArray).map { e -> e.jsonObject } }.firstOrNull() }
        assertEquals("View", event.text("@type"))
        assertEquals("article:1", event["object"]!!.jsonObject.text("@id"))
        // @id, creationDate and schema are generated by the tracker, so only their presence is
        // checked.
        assertNotNull(event.text("@id"))
        assertNotNull(event.text("creationDate"))
        assertNotNull(event.text("schema"))
        assertEquals(environmentId, event["device"]!!.jsonObject.text("environmentId"))
        assertEquals("Android", event["tracker"]!!.jsonObject.text("type"))
        // The provider id is "sdrn:" followed by the clientId given to the tracker.
        assertEquals("sdrn:oblera-sa", event["provider"]!!.jsonObject.text("@id"))
        // The actor id is the second PulseUser argument, not the plain user id.
        assertEquals("sdrn:oblera:user:42", event["actor"]!!.jsonObject.text("@id"))
        assertNotNull(event["session"]!!.jsonObject.text("@id"))
        val purposes = event["consents"]!!.jsonObject["purposes"]!!.jsonObject
        assertEquals("accepted", purposes["analytics"]!!.jsonObject.text("status"))
        assertEquals("rejected", purposes["marketing"]!!.jsonObject.text("status"))
    }

    @Test
    fun withheldAdvertisingConsentKeepsAdvertisingIdentifiersAway() = runBlocking {
        val tracker = tracker()
        tracker.init()
        tracker.setConsents(consents(Status.REJECTED))
        // The first non-null identifiers answer the request made with advertising rejected, so
        // ppid is null.
        val withheld = withTimeout(60_000) { tracker.advertisingIdentifiersFlow().filterNotNull().first() }
        assertNull(withheld.ppid)
        // single() asserts that exactly one request has reached the identity host so far; its
        // includeAdvertising field reads "false".
        val request = arrived("cis.pulse.example").single()["body"]!!.jsonObject
        assertEquals("false", request.text("includeAdvertising"))

        tracker.setConsents(consents(Status.ACCEPTED))
        // Values without a ppid are skipped, so this waits for identifiers fetched after
        // advertising was accepted.
        val given = withTimeout(60_000) { tracker.advertisingIdentifiersFlow().first { it?.ppid != null } }
        assertNotNull(given!!.ppid)
        // last() is the newest request to that host, the one sent after acceptance.
        assertEquals("true", arrived("cis.pulse.example").last()["body"]!!.jsonObject.text("includeAdvertising"))
    }

    @Test
    fun ppid3IsHashedAgainAfterTheHasherFailedOnce() = runBlocking {
        // The stubs from startStubs are closed and replaced by a handler that fails the hasher
        // once, plus the collector stub.
        server.close()
        var hasherFailed = false
        server = StubServer().apply {
            // For hasher hosts the first request gets a 500 and sets hasherFailed. Other hosts,
            // and any hasher request after that, get null and are left to the other registered
            // stub.
            register { request ->
                if (!request.host.startsWith("hasher") || hasherFailed) null
                else StubServer.Response(500, """{"error":"unavailable"}""").also { hasherFailed = true }
            }
            // dataDir is read from the new StubServer, the apply receiver.
            register(CollectorStub(dataDir))
        }.start()
        val tracker = tracker()
        tracker.init()
        tracker.setConsents(consents(Status.REJECTED))
        val failed = withTimeout(60_000) { tracker.advertisingIdentifiersFlow().filterNotNull().first() }
        // The safe call makes a null ppid3 pass as well as a missing hash.
        assertNull(failed.ppid3?.environmentIdHash)

        // The same identifiers are asked for again, now with advertising included.
        tracker.setConsents(consents(Status.ACCEPTED))
        val again = withTimeout(60_000) { tracker.advertisingIdentifiersFlow().first { it?.ppid != null } }
        assertNotNull(again!!.ppid3?.environmentIdHash)
    }

    /**
     * as? gives null both when the field is absent and when it is not a primitive.
     */
    private fun JsonObject.text(name: String): String? = (this[name] as? JsonPrimitive)?.content
}
