// Stand-in for the push API (push.api.example/v2): the push topics of each application (stubs/data/push/topics.json)
// and each device's subscriptions to them. PUT devices/{device}/subscriptions takes the device's topics and answers
// every topic of the application, subscribed as the request says, else as the device had it, else by the topic's
// default; it keeps the answer with the request's labels and SDRN. GET devices/{device}/subscriptions?applicationId=
// answers what is kept (404 for a device it doesn't know).
package com.oblera.stubs.push

import com.oblera.stubs.StubServer
import java.io.File
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class PushStub(dataDir: File) : StubServer.Handler {

    private val topics: Map<String, List<JsonObject>> =
        Json.parseToJsonElement(File(dataDir, "push/topics.json").readText()).jsonObject
            .mapValues { (_, list) -> list.jsonArray.map { it.jsonObject } }

    /** What each device has, by device and application: the answer to its last update. */
    private val devices = ConcurrentHashMap<Pair<String, String>, JsonObject>()

    override fun handle(request: StubServer.Request): StubServer.Response? {
        if (request.host != HOST) return null
        val device = PATH.matchEntire(request.path)?.groupValues?.get(1)?.let { URLDecoder.decode(it, "UTF-8") } ?: return null
        return when (request.method) {
            "PUT" -> update(device, Json.parseToJsonElement(request.body.decodeToString()).jsonObject)
            "GET" -> devices[device to request.param("applicationId").orEmpty()]?.let { StubServer.Response(200, it.toString()) }
                ?: StubServer.Response(404, """{"error":"unknown device"}""")
            else -> StubServer.Response(405, """{"error":"method not allowed"}""")
        }
    }

    private fun update(device: String, body: JsonObject): StubServer.Response {
        val application = body.string("applicationId")
        val catalogue = topics[application] ?: return StubServer.Response(404, """{"error":"unknown application"}""")
        val requested = body["topics"]?.jsonArray.orEmpty().associate { it.jsonObject.string("id") to it.jsonObject.subscribe() }
        val kept = devices[device to application]?.get("topics")?.jsonArray.orEmpty()
            .associate { it.jsonObject.string("id") to it.jsonObject.subscribe() }
        val answer = buildJsonObject {
            put("platform", body.string("platform"))
            put("applicationId", application)
            put("topics", kotlinx.serialization.json.JsonArray(catalogue.map { topic ->
                val id = topic.string("id")
                JsonObject(topic + ("subscribe" to JsonPrimitive(requested[id] ?: kept[id] ?: topic.subscribe() ?: false)))
            }))
        }
        devices[device to application] = JsonObject(answer + mapOf("labels" to body.nullable("labels"), "sdrn" to body.nullable("sdrn")))
        return StubServer.Response(200, answer.toString())
    }

    private fun JsonObject.string(name: String) = getValue(name).jsonPrimitive.content
    private fun JsonObject.subscribe() = get("subscribe")?.jsonPrimitive?.booleanOrNull
    private fun JsonObject.nullable(name: String): JsonElement = get(name) ?: kotlinx.serialization.json.JsonNull

    companion object {
        const val HOST = "push.api.example"
        private val PATH = Regex("/v2/devices/([^/]+)/subscriptions")
    }
}
