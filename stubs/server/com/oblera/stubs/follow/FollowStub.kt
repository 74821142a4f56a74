// Stand-in for the follow API (follow.api.example/v1): each user's relations to the items they follow, under an
// owner (the newspaper). POST relations sets a relation (a new one, or a new title and notification level for one
// kept); DELETE {owner}/users/{user}/relations?type=&namespace=&context=&id= removes one; GET .../relations lists
// what the user follows; GET .../articles?size=[&after=] lists the articles (stubs/data/iris/articles) that carry a
// followed tag, newest first, only those published after the time that `after` names.
package com.oblera.stubs.follow

import com.oblera.stubs.StubServer
import java.io.File
import java.net.URLDecoder
import java.time.Instant
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

class FollowStub(dataDir: File) : StubServer.Handler {

    private class Key(val type: String, val namespace: String?, val context: String, val id: String) {
        override fun equals(other: Any?) = other is Key && listOf(type, namespace, context, id) == listOf(other.type, other.namespace, other.context, other.id)
        override fun hashCode() = listOf(type, namespace, context, id).hashCode()
    }

    /** What each user follows, by owner and user id, in the order they were followed. */
    private val relations = ConcurrentHashMap<Pair<String, String>, LinkedHashMap<Key, JsonObject>>()

    private val articles: List<JsonObject> =
        File(dataDir, "iris/articles").listFiles { f -> f.extension == "json" }.orEmpty()
            .map { Json.parseToJsonElement(it.readText()).jsonObject }

    override fun handle(request: StubServer.Request): StubServer.Response? {
        if (request.host != HOST || !request.path.startsWith("/v1/")) return null
        val path = request.path.removePrefix("/v1/").split('/').map { URLDecoder.decode(it, "UTF-8") }
        return when {
            request.method == "POST" && path == listOf("relations") -> set(Json.parseToJsonElement(request.body.decodeToString()).jsonObject)
            path.size == 4 && path[1] == "users" -> {
                val user = path[0] to path[2]
                when {
                    path[3] == "relations" && request.method == "GET" -> ok(JsonArray(kept(user).values.toList()))
                    path[3] == "relations" && request.method == "DELETE" -> {
                        val key = Key(request.param("type").orEmpty(), request.param("namespace"), request.param("context").orEmpty(), request.param("id").orEmpty())
                        synchronized(relations) { kept(user).remove(key) }?.let { StubServer.Response(204, "") }
                            ?: StubServer.Response(404, """{"error":"no such relation"}""")
                    }
                    path[3] == "articles" && request.method == "GET" ->
                        articles(user, request.param("size")?.toIntOrNull() ?: DEFAULT_SIZE, request.param("after"))
                    else -> StubServer.Response(405, """{"error":"method not allowed"}""")
                }
            }
            else -> StubServer.Response(404, """{"error":"not found"}""")
        }
    }

    private fun kept(user: Pair<String, String>) = relations.getOrPut(user) { LinkedHashMap() }

    private fun set(relation: JsonObject): StubServer.Response {
        val identity = relation.obj("identity")
        val metadata = relation.obj("metadata")
        val key = Key(identity.str("type")!!, identity.str("namespace"), identity.str("context")!!, identity.str("id")!!)
        val item = buildJsonObject {
            put("id", key.id)
            put("type", key.type)
            put("namespace", key.namespace)
            put("context", key.context)
            put("title", metadata.str("title") ?: metadata.str("pushSettingName").orEmpty())
            put("importance", metadata.int("pushSettingValue") ?: metadata.int("priority") ?: 0)
        }
        synchronized(relations) { kept(relation.str("owner")!! to relation.obj("user").str("userId")!!)[key] = item }
        return ok(item)
    }

    private fun articles(user: Pair<String, String>, size: Int, after: String?): StubServer.Response {
        val followedTags = kept(user).keys.filter { it.type == TAG }.map { it.id }.toSet()
        val since = after?.let { LocalTime.parse(it) }
        val items = articles
            .filter { article -> article.tags().any { it.str("id") in followedTags } }
            .map { it to OffsetDateTime.parse(it.props().obj("changes").str("published")).toInstant() }
            .filter { (_, published) -> since == null || published.isAfter(since) }
            .sortedByDescending { it.second }
            .take(size)
            .map { (article, published) ->
                buildJsonObject {
                    put("id", article.str("id"))
                    put("type", "article")
                    put("title", article.props()["statistics"]?.jsonObject?.str("title"))
                    put("published", published.toString())
                }
            }
        return ok(buildJsonObject { put("items", JsonArray(items)) })
    }

    /** The app names a point in time by its own clock, in the pattern below with a literal Z. */
    private object LocalTime {
        private val pattern = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        fun parse(text: String): Instant =
            java.time.LocalDateTime.parse(text, pattern).atZone(java.time.ZoneId.systemDefault()).toInstant()
    }

    private fun ok(json: kotlinx.serialization.json.JsonElement) = StubServer.Response(200, json.toString())
    private fun JsonObject.str(key: String): String? = (this[key] as? JsonPrimitive)?.contentOrNull
    private fun JsonObject.int(key: String): Int? = (this[key] as? JsonPrimitive)?.intOrNull
    private fun JsonObject.obj(key: String): JsonObject = this[key]?.jsonObject ?: JsonObject(emptyMap())
    private fun JsonObject.props(): JsonObject = obj("clientProperties")
    private fun JsonObject.tags(): List<JsonObject> = props()["tags"]?.jsonArray?.map { it.jsonObject }.orEmpty()

    companion object {
        const val HOST = "follow.api.example"
        private const val TAG = "tag"
        private const val DEFAULT_SIZE = 100
    }
}
