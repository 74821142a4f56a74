/*
 * Opens a WebSocket for each collector of getLiveResultMessages and exposes its updates as a Flow
 * through callbackFlow. LiveCallback receives the socket's events along with this API and the
 * flow's producer scope. When collection ends, JSON-RPC 2.0 requests unsubscribeAll and then
 * disconnect are sent on the socket.
 */
package com.oblera.publishing.hermes.live.api

import com.oblera.publishing.hermes.live.api.model.Update

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket

class EventHubApi(
    internal val json: Json,
    private val okHttpClient: OkHttpClient,
    internal val topicPrefix: String
) {
    companion object {
        /**
         * Every request sent through sendLiveRequest carries this same id.
         */
        const val REQUEST_ID = 1
    }
    private val request = Request.Builder()
        .url("wss://events.live.example?auth=EVENTHUB_AUTH_TOKEN")
        .build()

    fun getLiveResultMessages(
        publisher: String,
        liveId: Int,
        feedId: String?
    ): Flow<Update> = callbackFlow {
        val topKeys = listOf("entries", "feeds")
        // Given this API and the producer scope of the flow.
        val liveCallback = LiveCallback(topKeys, this@EventHubApi, publisher, liveId, feedId, this)
        val webSocket = okHttpClient.newWebSocket(request, liveCallback)

        // Runs when the collector cancels or the channel closes; unsubscribing comes before
        // disconnecting.
        awaitClose {
            webSocket.sendLiveRequest("unsubscribeAll")
            webSocket.sendLiveRequest("disconnect")
        }
    }

    internal fun WebSocket.sendLiveRequest(
        method: String,
        params: Map<String, String> = mapOf()
    ) {
        // Encodes with the default Json configuration, not the injected json.
        val message = Json.encodeToString(
            LiveRequest(
                id = REQUEST_ID,
                method = method,
                params = params,
                jsonrpc = "2.0"
            )
        )
        send(message)
    }
}
