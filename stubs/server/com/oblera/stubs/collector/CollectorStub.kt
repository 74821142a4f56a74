// Stand-in for the tracking back ends: the Pulse collector (and its pre-production twin), Pulse's identity
// service (CIS), its id hasher and its configuration host, and the Medietall/Linkpulse log host. It keeps every
// request that reaches it; GET /collector/events returns them (?host= narrows to one host), DELETE clears them.
package com.oblera.stubs.collector

import com.oblera.stubs.StubServer
import java.io.File
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class CollectorStub(private val dataDir: File) : StubServer.Handler {

    private val kept = CopyOnWriteArrayList<JsonObject>()

    override fun handle(request: StubServer.Request): StubServer.Response? = when {
        request.path == "/collector/events" -> events(request)
        request.host == CONFIG_HOST -> config(request.path)
        request.host in TRACKING_HOSTS -> keep(request).let { answer(request) }
        else -> null
    }

    private fun events(request: StubServer.Request): StubServer.Response {
        if (request.method == "DELETE") kept.clear()
        val host = request.param("host")
        return StubServer.Response(200, buildJsonArray { kept.filter { host == null || it["host"]?.jsonPrimitive?.content == host }.forEach { add(it) } }.toString())
    }

    private fun config(path: String): StubServer.Response {
        val file = File(dataDir, "collector/config/" + path.substringAfterLast('/'))
        return if (file.isFile) StubServer.Response(200, file.readText()) else StubServer.Response(404, """{"error":"no such configuration"}""")
    }

    private fun keep(request: StubServer.Request) {
        val text = String(request.body)
        kept += buildJsonObject {
            put("host", request.host)
            put("method", request.method)
            put("path", request.path)
            put("query", buildJsonObject { request.query.forEach { (name, values) -> put(name, values.first()) } })
            put("body", if (text.isBlank()) JsonNull else runCatching { Json.parseToJsonElement(text) }.getOrElse { JsonPrimitive(text) })
        }
    }

    private fun answer(request: StubServer.Request): StubServer.Response {
        val body = runCatching { Json.parseToJsonElement(String(request.body)).jsonObject }.getOrNull()
        return when {
            request.host.startsWith("cis.") && request.path.startsWith("/api/v2/identify/") && body != null -> identify(body)
            request.host.startsWith("hasher") && body != null -> StubServer.Response(200, buildJsonObject {
                put("userIdHash", body.text("userId")?.let(::sha256))
                put("environmentIdHash", body.text("environmentId")?.let(::sha256))
            }.toString())
            request.host.startsWith("collector") -> StubServer.Response(202, """{"status":"accepted"}""")
            else -> StubServer.Response(204, ByteArray(0))
        }
    }

    /**
     * A device that sends its JWE keeps the environment id in it, a new one gets a fresh id; the JWE names the
     * user; advertising ids are given only when advertising is included.
     */
    private fun identify(body: JsonObject): StubServer.Response {
        val clientId = body.text("clientId").orEmpty()
        val environmentId = body.text("jwe")?.let { jweField(it, "environmentId") } ?: "env-" + sha256(clientId + System.nanoTime()).take(24)
        val userId = body.text("userId")
        val jwe = Base64.getUrlEncoder().withoutPadding().encodeToString(buildJsonObject {
            put("environmentId", environmentId)
            put("userId", userId)
        }.toString().toByteArray())
        val advertising = body["includeAdvertising"]?.jsonPrimitive?.booleanOrNull == true
        return StubServer.Response(200, buildJsonObject {
            put("data", buildJsonObject {
                put("jwe", jwe)
                put("environmentId", environmentId)
                put("refreshAfter", System.currentTimeMillis() + 24 * 3600 * 1000L)
                if (advertising) {
                    put("ppId", sha256("ppid:$environmentId:${userId.orEmpty()}").take(32))
                    put("adId", body.text("aaId"))
                }
            })
        }.toString())
    }

    private fun jweField(jwe: String, name: String): String? = runCatching {
        Json.parseToJsonElement(String(Base64.getUrlDecoder().decode(jwe))).jsonObject.text(name)
    }.getOrNull()

    private fun JsonObject.text(name: String): String? = (this[name] as? JsonPrimitive)?.contentOrNull

    private fun sha256(value: String): String =
        MessageDigest.getInstance("SHA-256").digest(value.toByteArray()).joinToString("") { "%02x".format(it) }

    companion object {
        const val CONFIG_HOST = "pulse-config.example"
        val TRACKING_HOSTS = setOf(
            "collector.pulse.example", "collector-pre.pulse.example", "cis.pulse.example",
            "hasher.pulse.example", "hasher-pre.pulse.example", "log.medietall.no",
        )
    }
}
