/*
 * Registers a tracker that keeps only `NetworkRequestFail` events. It then sends one successful
 * and one failing request through a client set up by `applyNetworkRequestErrorTracking`, and
 * expects exactly one failure with its code and full URL.
 */
package com.oblera.publishing.hermes.interceptors

import com.oblera.publishing.hermes.core.events.NetworkRequestFail
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.stubs.StubServer
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Test

class NetworkRequestErrorTrackingTest {

    @Test
    fun `an unsuccessful response is tracked with its code and URL, a successful one is not`() {
        val failures = mutableListOf<NetworkRequestFail>()
        // `Tracker.addTracker` adds to the shared tracker list, and this tracker keeps only
        // failure events.
        Tracker.addTracker(object : Tracker {
            override fun track(event: com.oblera.publishing.hermes.tracking.model.Event) {
                if (event is NetworkRequestFail) failures += event
            }
        })
        // The handler answers only "/ok"; any other path gets null, which the assertion below
        // expects to reach the client as a 404. `use` closes the server at the end.
        StubServer().register { if (it.path == "/ok") StubServer.Response(200, "{}") else null }.start().use { server ->
            val client = OkHttpClient.Builder().apply { applyNetworkRequestErrorTracking() }.build()
            // Each response is closed right away; only the tracking matters here.
            client.newCall(Request.Builder().url(server.url + "/ok").build()).execute().close()
            client.newCall(Request.Builder().url(server.url + "/missing").build()).execute().close()
            // One item only: "/ok" tracked nothing, and "/missing" was tracked with 404 and the
            // full URL.
            assertEquals(listOf(NetworkRequestFail(404, server.url + "/missing")), failures)
        }
    }
}
