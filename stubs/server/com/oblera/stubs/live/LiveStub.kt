// Stand-in for the live blog back end: the live API (live.api.example/v1) and the event hub's websocket
// (events.live.example). The blogs, their feeds and entries come from stubs/data/live/liveblogs.json. The API answers a
// blog's entries newest first, `limit` of them older than `before`, with its settings and total; one entry; readers'
// messages (multipart: userName, message, image), kept and listed, a message without a name, or without text and
// picture, refused (400). An editor's POST of an entry publishes it: it gets the next id and the time, and goes to
// every websocket subscribed to its blog's entries. The event hub is a small websocket server of its own (RFC 6455,
// text frames), on a loopback port that the property hermes.stub.url.events.live.example names; it answers JSON-RPC
// subscribe, unsubscribeAll and disconnect and pushes each published entry as a result message.
package com.oblera.stubs.live

import com.oblera.stubs.StubServer
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * Serves the live API and its event hub as the header describes, but the hub speaks only part of
 * RFC 6455, as the notes on its handshake and frame reading say.
 */
class LiveStub(dataDir: File) : StubServer.Handler, AutoCloseable {

    private class Blog(val publisher: String, val id: Int, val data: JsonObject, val entries: MutableList<JsonObject>)

    /** A reader's message as it arrived. */
    class UserMessage(val liveBlogId: Int, val userName: String, val message: String?, val imageName: String?, val imageSize: Int)

    private val blogs: List<Blog> =
        Json.parseToJsonElement(File(dataDir, "live/liveblogs.json").readText()).jsonObject.getValue("liveblogs").jsonArray.map {
            val blog = it.jsonObject
            Blog(
                blog.getValue("publisher").jsonPrimitive.content,
                blog.getValue("id").jsonPrimitive.int,
                blog,
                blog.getValue("entries").jsonArray.mapTo(CopyOnWriteArrayList()) { entry -> entry.jsonObject },
            )
        }

    val messages = CopyOnWriteArrayList<UserMessage>()
    private val eventHub = EventHub()

    override fun handle(request: StubServer.Request): StubServer.Response? {
        if (request.host != "live.api.example") return null
        val path = request.path.removePrefix("/v1/").split('/')
        return when {
            // {publisher}/liveblogs/{id}
            path.size == 3 && path[1] == "liveblogs" && request.method == "GET" ->
                blog(path[0], path[2])?.let { page(it, request.param("limit")?.toInt() ?: 20, request.param("before")?.toInt()) } ?: notFound()
            // {publisher}/liveblogs/{id}/entries: an editor publishes an entry
            path.size == 4 && path[1] == "liveblogs" && path[3] == "entries" && request.method == "POST" ->
                blog(path[0], path[2])?.let { publish(it, Json.parseToJsonElement(request.body.decodeToString()).jsonObject) } ?: notFound()
            // {publisher}/entries/{entryId}
            path.size == 3 && path[1] == "entries" ->
                blogs.filter { it.publisher == path[0] }.flatMap { it.entries }
                    .firstOrNull { it.getValue("id").jsonPrimitive.content == path[2] }
                    ?.let { StubServer.Response(200, it.toString()) } ?: notFound()
            // liveblogs/{id}/messages
            path.size == 3 && path[0] == "liveblogs" && path[2] == "messages" && request.method == "POST" -> receive(path[1].toInt(), request)
            path.size == 3 && path[0] == "liveblogs" && path[2] == "messages" -> StubServer.Response(200, messagesJson(path[1].toInt()))
            else -> notFound()
        }
    }

    override fun close() = eventHub.close()

    private fun blog(publisher: String, id: String) = blogs.firstOrNull { it.publisher == publisher && it.id.toString() == id }

    private fun page(blog: Blog, limit: Int, before: Int?): StubServer.Response {
        val newestFirst = blog.entries.sortedByDescending { it.getValue("id").jsonPrimitive.int }
        val entries = newestFirst.filter { before == null || it.getValue("id").jsonPrimitive.int <= before }.take(limit)
        val feeds = blog.data.getValue("feeds").jsonArray
        val body = buildJsonObject {
            put("liveblog", buildJsonObject {
                put("id", blog.id)
                put("title", blog.data.getValue("title"))
                put("entriesCount", blog.entries.size)
                put("meta", blog.data.getValue("meta"))
                put("feeds", feeds)
            })
            feeds.firstOrNull()?.let { put("feed", it) }
            put("entries", JsonArray(entries))
            put("meta", buildJsonObject { put("count", blog.entries.size) })
        }
        return StubServer.Response(200, body.toString())
    }

    private fun publish(blog: Blog, posted: JsonObject): StubServer.Response {
        val entry = JsonObject(
            posted + mapOf(
                "id" to JsonPrimitive((blog.entries.maxOfOrNull { it.getValue("id").jsonPrimitive.int } ?: 0) + 1),
                "createdAt" to JsonPrimitive(OffsetDateTime.now().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)),
            )
        )
        blog.entries += entry
        val content = buildJsonObject { put("entries", buildJsonObject { put("type", "PUBLISH"); put("body", entry) }) }
        eventHub.push("${blog.publisher}/liveblogs/${blog.id}/entries", content.toString())
        return StubServer.Response(201, entry.toString())
    }

    private fun receive(liveBlogId: Int, request: StubServer.Request): StubServer.Response {
        val boundary = request.header("Content-Type")?.substringAfter("boundary=", "")?.trim('"').orEmpty()
        val parts = multipart(request.body, boundary)
        val userName = parts["userName"]?.second?.decodeToString()
        val message = parts["message"]?.second?.decodeToString()
        val image = parts["image"]
        if (userName.isNullOrBlank() || (message.isNullOrBlank() && image == null)) {
            return StubServer.Response(400, """{"error":"a name and a message or picture are needed"}""")
        }
        messages += UserMessage(liveBlogId, userName, message, image?.first, image?.second?.size ?: 0)
        return StubServer.Response(201, """{"status":"received"}""")
    }

    private fun messagesJson(liveBlogId: Int): String = JsonArray(messages.filter { it.liveBlogId == liveBlogId }.map {
        buildJsonObject {
            put("userName", it.userName)
            put("message", it.message)
            put("imageName", it.imageName)
            put("imageSize", it.imageSize)
        }
    }).toString()

    /** The parts of a multipart body by name: each one's file name (if any) and bytes. */
    private fun multipart(body: ByteArray, boundary: String): Map<String, Pair<String?, ByteArray>> {
        if (boundary.isEmpty()) return emptyMap()
        val text = String(body, Charsets.ISO_8859_1)
        return text.split("--$boundary").mapNotNull { part ->
            val head = part.substringBefore("\r\n\r\n", "")
            if (head.isEmpty()) return@mapNotNull null
            val disposition = head.lines().firstOrNull { it.startsWith("Content-Disposition", true) } ?: return@mapNotNull null
            val name = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: return@mapNotNull null
            val fileName = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
            name to (fileName to part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1))
        }.toMap()
    }

    private fun notFound() = StubServer.Response(404, """{"error":"not found"}""")

    /** The event hub: a websocket server that keeps each connection's topics and pushes to them. */
    private class EventHub : AutoCloseable {
        private val server = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
        private val subscriptions = ConcurrentHashMap<Connection, MutableSet<String>>()

        init {
            System.setProperty("$HOST_PROPERTY", "http://127.0.0.1:${server.localPort}")
            Thread({
                while (!server.isClosed) {
                    val socket = try { server.accept() } catch (e: Exception) { break }
                    Thread({ Connection(socket).serve() }, "stub-event-hub").apply { isDaemon = true }.start()
                }
            }, "stub-event-hub-accept").apply { isDaemon = true }.start()
        }

        fun push(topic: String, message: String) {
            val frame = buildJsonObject { put("jsonrpc", "2.0"); put("result", buildJsonObject { put("message", message) }) }.toString()
            subscriptions.filterValues { topic in it }.keys.forEach { it.send(frame) }
        }

        override fun close() {
            if (System.getProperty(HOST_PROPERTY) == "http://127.0.0.1:${server.localPort}") System.clearProperty(HOST_PROPERTY)
            server.close()
            subscriptions.keys.forEach { it.socket.close() }
        }

        private inner class Connection(val socket: Socket) {
            private val input: InputStream = socket.getInputStream()
            private val output: OutputStream = socket.getOutputStream()

            fun serve() = try {
                handshake()
                subscriptions[this] = ConcurrentHashMap.newKeySet()
                while (true) {
                    val (opcode, payload) = readFrame() ?: break
                    when (opcode) {
                        0x1 -> if (!answer(payload.decodeToString())) break
                        0x8 -> { write(0x8, payload); break }
                        0x9 -> write(0xA, payload)
                    }
                }
            } catch (e: Exception) {
                // the client went away
            } finally {
                subscriptions.remove(this)
                socket.close()
            }

            /**
             * Only the Sec-WebSocket-Key header is read; the request method and the Upgrade,
             * Connection and Sec-WebSocket-Version headers are not checked, though RFC 6455 has
             * the server check them and refuse a handshake that lacks them.
             */
            private fun handshake() {
                val head = generateSequence { readLine() }.takeWhile { it.isNotEmpty() }.toList()
                val key = head.first { it.startsWith("Sec-WebSocket-Key:", true) }.substringAfter(':').trim()
                val accept = Base64.getEncoder().encodeToString(
                    MessageDigest.getInstance("SHA-1").digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray())
                )
                output.write("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: $accept\r\n\r\n".toByteArray())
                output.flush()
            }

            /** Answers a JSON-RPC request; false once the client asks to disconnect. */
            private fun answer(text: String): Boolean {
                val request = Json.parseToJsonElement(text).jsonObject
                val method = request["method"]?.jsonPrimitive?.content
                when (method) {
                    "subscribe" -> request["params"]?.jsonObject?.get("topic")?.jsonPrimitive?.content?.let { subscriptions[this]?.add(it) }
                    "unsubscribeAll" -> subscriptions[this]?.clear()
                }
                send(buildJsonObject {
                    put("jsonrpc", "2.0")
                    request["id"]?.let { put("id", it) }
                    put("result", buildJsonObject { put("action", method ?: "") })
                }.toString())
                return method != "disconnect"
            }

            fun send(text: String) = synchronized(this) { write(0x1, text.toByteArray()) }

            private fun write(opcode: Int, payload: ByteArray) {
                output.write(0x80 or opcode)
                when {
                    payload.size < 126 -> output.write(payload.size)
                    payload.size < 65536 -> { output.write(126); output.write(payload.size shr 8); output.write(payload.size and 0xFF) }
                    else -> { output.write(127); for (shift in 56 downTo 0 step 8) output.write(((payload.size.toLong() shr shift) and 0xFF).toInt()) }
                }
                output.write(payload)
                output.flush()
            }

            /** A client's frame (masked, as clients send them): its opcode and payload; null at the stream's end. */
            private fun readFrame(): Pair<Int, ByteArray>? {
                val first = input.read().takeIf { it >= 0 } ?: return null
                val second = input.read()
                var length = (second and 0x7F).toLong()
                if (length == 126L) length = ((input.read() shl 8) or input.read()).toLong()
                else if (length == 127L) length = (0 until 8).fold(0L) { acc, _ -> (acc shl 8) or input.read().toLong() }
                val mask = if (second and 0x80 != 0) input.readNBytes(4) else null
                val payload = input.readNBytes(length.toInt())
                mask?.let { payload.indices.forEach { i -> payload[i] = (payload[i].toInt() xor mask[i % 4].toInt()).toByte() } }
                return (first and 0x0F) to payload
            }

            private fun readLine(): String {
                val line = StringBuilder()
                while (true) {
                    val c = input.read()
                    if (c < 0 || c == '\n'.code) break
                    if (c != '\r'.code) line.append(c.toChar())
                }
                return line.toString()
            }
        }

        companion object {
            const val HOST_PROPERTY = "${StubServer.URL_PROPERTY}.events.live.example"
        }
    }
}
