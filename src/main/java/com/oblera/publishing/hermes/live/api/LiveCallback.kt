package com.oblera.publishing.hermes.live.api

import com.oblera.publishing.hermes.live.api.model.FeedUpdateContent
import com.oblera.publishing.hermes.live.api.model.LiveResultData
import com.oblera.publishing.hermes.live.api.model.MessageContent
import com.oblera.publishing.hermes.live.api.model.Update
import com.oblera.publishing.logger.Logger
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * Listens to the event hub for one live blog: on open it subscribes to the blog's topics (one a key
 * of [topKeys]: its entries, and its feed's settings), then hands each pushed entry or feed to
 * [producer]. The hub answers requests with an action and pushes with a message, whose JSON holds
 * the update under one of [topKeys].
 */
internal class LiveCallback(
    private val topKeys: List<String>,
    private val eventHubApi: EventHubApi,
    private val publisher: String,
    private val liveId: Int,
    private val feedId: String?,
    private val producer: ProducerScope<Update>,
) : WebSocketListener() {

    override fun onOpen(webSocket: WebSocket, response: Response) {
        with(eventHubApi) {
            topKeys.forEach { key ->
                val topic = when (key) {
                    "feeds" -> "${topicPrefix}$publisher/feeds/$feedId"
                    else -> "${topicPrefix}$publisher/liveblogs/$liveId/$key"
                }
                webSocket.sendLiveRequest("subscribe", mapOf("topic" to topic))
            }
        }
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        try {
            val result = eventHubApi.json.parseToJsonElement(text).jsonObject["result"] ?: return
            val data = eventHubApi.json.decodeFromJsonElement(LiveResultData.serializer(), result)
            if (data !is LiveResultData.Message) return
            val content = eventHubApi.json.parseToJsonElement(data.content).jsonObject
            val key = topKeys.firstOrNull { it in content } ?: return
            val update = when (key) {
                "feeds" -> eventHubApi.json.decodeFromJsonElement(FeedUpdateContent.serializer(), content[key] as JsonObject)
                else -> eventHubApi.json.decodeFromJsonElement(MessageContent.serializer(), content[key] as JsonObject)
            }
            producer.trySend(update)
        } catch (e: Exception) {
            Logger.e(TAG, e) { "Unreadable event hub message" }
        }
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        Logger.e(TAG, t) { "Event hub connection failed" }
        producer.close()
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        producer.close()
    }

    private companion object {
        const val TAG = "LiveCallback"
    }
}
