package com.oblera.pulse.tracker

import android.os.Looper
import com.oblera.stubs.StubServer
import java.net.URL
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/** The stub servers for a test, with the events that reached the stub's Pulse collector. */
class PulseCollector : ExternalResource() {

    private lateinit var server: StubServer

    override fun before() {
        server = StubServer.startAll()
    }

    override fun after() = server.close()

    /** The events the collector took, in the order they came. */
    fun collected(): List<JsonObject> =
        Json.parseToJsonElement(URL("${server.url}/collector/events?host=collector.pulse.example").readText()).jsonArray
            .flatMap { (it.jsonObject["body"] as JsonArray).map { event -> event.jsonObject } }

    /** Runs the main looper until [read] gives a value, for up to 60 seconds. */
    fun <T> waitFor(read: () -> T?): T {
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }
}
