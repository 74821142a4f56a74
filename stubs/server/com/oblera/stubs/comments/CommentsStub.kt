// Stand-in for the comments API (comments.api.example/v1/{newsroom}): each content's comments, seeded from
// stubs/data/comments/comments.json and kept as they are posted, edited, deleted and voted on. Lists answer the top-level
// comments in the asked order (latest: newest first; most-upvoted: most up-votes; popular: up less down votes) with their
// replies, paged by offset and limit; a blank message is refused (400); each caller (its Authorization header, else
// "anonymous") holds one vote per comment, which a new vote replaces and DELETE takes back.
package com.oblera.stubs.comments

import com.oblera.stubs.StubServer
import java.io.File
import java.net.URLDecoder
import java.time.Instant
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class CommentsStub(dataDir: File) : StubServer.Handler {

    private class Kept(
        val id: Int,
        var message: String,
        val user: JsonObject,
        val createdAt: String,
        val parentId: Int?,
        val author: String?,
        var up: Int,
        var down: Int,
        var editedAt: String? = null,
    )

    private val data = Json.parseToJsonElement(File(dataDir, "comments/comments.json").readText()).jsonObject
    private val downvotesEnabled = data.getValue("downvotesEnabled").jsonPrimitive.boolean

    /** Each content's comments, by content id, in the order they were made. */
    private val contents = ConcurrentHashMap<String, MutableList<Kept>>()

    /** Each caller's vote ("up" or "down") by content, comment and caller. */
    private val votes = ConcurrentHashMap<Triple<String, Int, String>, String>()
    private val nextId = AtomicInteger(1000)

    init {
        data.getValue("contents").jsonObject.forEach { (content, list) ->
            contents[content] = list.jsonArray.map { it.jsonObject }.mapTo(mutableListOf()) {
                val votes = it["votes"]?.jsonObject
                Kept(
                    it.getValue("id").jsonPrimitive.int, it.getValue("message").jsonPrimitive.content, it.getValue("user").jsonObject,
                    it.getValue("createdAt").jsonPrimitive.content, it["parentId"]?.jsonPrimitive?.intOrNull, null,
                    votes?.get("up")?.jsonPrimitive?.int ?: 0, votes?.get("down")?.jsonPrimitive?.int ?: 0,
                )
            }
        }
    }

    override fun handle(request: StubServer.Request): StubServer.Response? {
        if (request.host != HOST) return null
        val parts = request.path.removePrefix("/").split('/').map { URLDecoder.decode(it, "UTF-8") }
        if (parts.size < 3 || parts[0] != "v1") return null
        val caller = request.header("Authorization") ?: "anonymous"
        val rest = parts.drop(2)
        return synchronized(this) {
            when {
                rest == listOf("votes", "config") -> ok(buildJsonObject { put("downvotesEnabled", downvotesEnabled) })
                rest.size == 3 && rest[0] == "contents" && rest[2] == "count" ->
                    ok(buildJsonObject { put("contentUri", rest[1]); put("count", list(rest[1]).size) })
                rest.size == 3 && rest[0] == "contents" && rest[2] == "comments" && request.method == "GET" ->
                    page(rest[1], request, caller)
                rest.size == 3 && rest[0] == "contents" && request.method == "POST" ->
                    post(rest[1], request, caller, parent = rest[2] == "replies")
                rest.size == 4 && rest[0] == "contents" && rest[2] == "comments" -> edit(rest[1], rest[3].toInt(), request, caller)
                rest.size >= 5 && rest[0] == "contents" && rest[4] == "votes" ->
                    vote(rest[1], rest[3].toInt(), rest.getOrNull(5), request.method, caller)
                rest.size == 5 && rest[0] == "articles" && rest[4] == "replies" ->
                    list(rest[1]).let { all ->
                        ok(comments(rest[1], all.filter { it.parentId == rest[3].toInt() }, caller, all.size))
                    }
                rest.size == 3 && rest[0] == "comments" && rest[2] == "reports" -> StubServer.Response(204, "")
                else -> StubServer.Response(404, """{"error":"not found"}""")
            }
        }
    }

    private fun list(content: String) = contents.getOrPut(content) { mutableListOf() }

    private fun page(content: String, request: StubServer.Request, caller: String): StubServer.Response {
        val all = list(content)
        val roots = all.filter { it.parentId == null }.let { roots ->
            when (request.param("order")) {
                "latest" -> roots.sortedByDescending { it.createdAt }
                "most-upvoted" -> roots.sortedByDescending { it.up }
                else -> roots.sortedByDescending { it.up - it.down }
            }
        }
        val offset = request.param("offset")?.toIntOrNull() ?: 0
        val limit = request.param("limit")?.toIntOrNull() ?: roots.size
        val shown = roots.drop(offset).take(limit)
        return ok(comments(content, shown.flatMap { root -> listOf(root) + all.filter { it.parentId == root.id } }, caller, roots.size))
    }

    private fun comments(content: String, items: List<Kept>, caller: String, roots: Int) = buildJsonObject {
        put("rootCommentCount", roots)
        put("count", list(content).size)
        put("items", JsonArray(items.map { json(content, it, caller) }))
    }

    private fun json(content: String, comment: Kept, caller: String): JsonObject = buildJsonObject {
        val all = list(content)
        put("id", comment.id)
        put("message", comment.message)
        put("user", comment.user)
        put("votes", buildJsonObject { put("up", comment.up); put("down", comment.down) })
        put("ownItem", comment.author == caller)
        put("voted", votes[Triple(content, comment.id, caller)] == "up")
        put("downvoted", votes[Triple(content, comment.id, caller)] == "down")
        put("status", "approved")
        put("createdAt", comment.createdAt)
        comment.editedAt?.let { put("editedAt", it) }
        comment.parentId?.let { parent -> all.firstOrNull { it.id == parent }?.let { put("parentComment", json(content, it, caller)) } }
        put("repliesCount", all.count { it.parentId == comment.id })
        put("loadedAllReplies", true)
    }

    private fun post(content: String, request: StubServer.Request, caller: String, parent: Boolean): StubServer.Response {
        val body = Json.parseToJsonElement(request.body.decodeToString()).jsonObject
        val message = body["message"]?.jsonPrimitive?.content.orEmpty()
        if (message.isBlank()) return StubServer.Response(400, """{"error":"empty message"}""")
        val all = list(content)
        val parentId = if (parent) body.getValue("parentId").jsonPrimitive.int else null
        if (parentId != null && all.none { it.id == parentId }) return StubServer.Response(404, """{"error":"unknown comment"}""")
        val user = buildJsonObject { put("displayName", if (caller == "anonymous") "Reader" else "You") }
        val comment = Kept(nextId.incrementAndGet(), message, user, Instant.now().toString(), parentId, caller, 0, 0)
        all += comment
        return ok(json(content, comment, caller))
    }

    private fun edit(content: String, id: Int, request: StubServer.Request, caller: String): StubServer.Response {
        val all = list(content)
        val comment = all.firstOrNull { it.id == id } ?: return StubServer.Response(404, """{"error":"unknown comment"}""")
        if (comment.author != caller) return StubServer.Response(403, """{"error":"not your comment"}""")
        return when (request.method) {
            "DELETE" -> { all.removeAll { it.id == id || it.parentId == id }; StubServer.Response(204, "") }
            "PATCH" -> {
                val message = Json.parseToJsonElement(request.body.decodeToString()).jsonObject["message"]?.jsonPrimitive?.content.orEmpty()
                if (message.isBlank()) return StubServer.Response(400, """{"error":"empty message"}""")
                comment.message = message
                comment.editedAt = Instant.now().toString()
                ok(json(content, comment, caller))
            }
            else -> StubServer.Response(405, """{"error":"method not allowed"}""")
        }
    }

    private fun vote(content: String, id: Int, type: String?, method: String, caller: String): StubServer.Response {
        val comment = list(content).firstOrNull { it.id == id } ?: return StubServer.Response(404, """{"error":"unknown comment"}""")
        val key = Triple(content, id, caller)
        if (type == "down" && !downvotesEnabled) return StubServer.Response(403, """{"error":"down-votes are off"}""")
        votes.remove(key)?.let { old -> if (old == "up") comment.up-- else comment.down-- }
        return when (method) {
            "DELETE" -> StubServer.Response(204, "")
            "POST" -> when (type) {
                "up" -> { comment.up++; votes[key] = type; ok(buildJsonObject { }) }
                "down" -> { comment.down++; votes[key] = type; ok(buildJsonObject { }) }
                else -> StubServer.Response(400, """{"error":"unknown vote"}""")
            }
            else -> StubServer.Response(405, """{"error":"method not allowed"}""")
        }
    }

    private fun ok(json: JsonObject) = StubServer.Response(200, json.toString())

    companion object {
        const val HOST = "comments.api.example"
    }
}
