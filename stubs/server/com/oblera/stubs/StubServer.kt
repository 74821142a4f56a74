// Stand-in for the app's HTTP back ends (news, video, tracking, ...): one small HTTP server on loopback.
// Each back end is a Handler that does that API's work from the data files in stubs/data and keeps what is
// posted to it. The app reaches it through the system property hermes.stub.url: the variant interceptors
// (feature_debug/di/network) then send every request here, with the host it was meant for in X-Stub-Host.
package com.oblera.stubs

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.Executors
import java.net.URLDecoder

class StubServer(val dataDir: File = defaultDataDir()) : AutoCloseable {

    /** One back end: answers the requests that are its own, null for the others. */
    fun interface Handler {
        fun handle(request: Request): Response?
    }

    class Request(
        val method: String,
        val host: String,
        val path: String,
        val query: Map<String, List<String>>,
        val headers: Map<String, List<String>>,
        val body: ByteArray,
    ) {
        fun param(name: String): String? = query[name]?.firstOrNull()
        fun header(name: String): String? = headers.entries.firstOrNull { it.key.equals(name, true) }?.value?.firstOrNull()
    }

    class Response(
        val status: Int,
        val body: ByteArray,
        val contentType: String = "application/json; charset=utf-8",
        val headers: Map<String, String> = emptyMap(),
    ) {
        constructor(status: Int, text: String, contentType: String = "application/json; charset=utf-8", headers: Map<String, String> = emptyMap()) :
            this(status, text.toByteArray(), contentType, headers)
    }

    private val handlers = mutableListOf<Handler>()
    private var server: HttpServer? = null

    /** Base URL of the running server, for example http://127.0.0.1:41234 */
    val url: String get() = "http://127.0.0.1:${server!!.address.port}"

    fun register(handler: Handler): StubServer = apply { handlers += handler }

    /** The registered back end of this type, for a test that reads what it kept. */
    fun <T : Handler> handler(type: Class<T>): T = handlers.filterIsInstance(type).first()

    fun start(port: Int = 0): StubServer {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        http.createContext("/") { exchange ->
            val uri = exchange.requestURI
            val request = Request(
                method = exchange.requestMethod,
                host = exchange.requestHeaders.getFirst("X-Stub-Host") ?: exchange.requestHeaders.getFirst("Host").orEmpty().substringBefore(':'),
                path = uri.rawPath,
                query = parseQuery(uri.rawQuery),
                headers = exchange.requestHeaders.toMap(),
                body = exchange.requestBody.readBytes(),
            )
            val response = try {
                handlers.firstNotNullOfOrNull { it.handle(request) } ?: Response(404, """{"error":"not found"}""")
            } catch (e: Exception) {
                Response(500, """{"error":"${e.javaClass.simpleName}"}""")
            }
            exchange.responseHeaders.add("Content-Type", response.contentType)
            response.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
            exchange.sendResponseHeaders(response.status, if (response.body.isEmpty()) -1 else response.body.size.toLong())
            exchange.responseBody.use { it.write(response.body) }
        }
        // Requests are answered side by side, as a real server does: a long media download doesn't hold up the rest.
        http.executor = Executors.newCachedThreadPool { runnable -> Thread(runnable, "stub-server").apply { isDaemon = true } }
        http.start()
        server = http
        System.setProperty(URL_PROPERTY, url)
        return this
    }

    override fun close() {
        handlers.filterIsInstance<AutoCloseable>().forEach { it.close() }
        server?.stop(0)
        server = null
        System.clearProperty(URL_PROPERTY)
    }

    companion object {
        const val URL_PROPERTY = "hermes.stub.url"

        /** The server with every back end of the app registered. */
        fun startAll(port: Int = 0): StubServer = StubServer().apply {
            // each back end's handler is registered here
            register(com.oblera.stubs.collector.CollectorStub(dataDir))
            register(com.oblera.stubs.content.ContentStub(dataDir))
            register(com.oblera.stubs.weather.WeatherStub(dataDir))
            register(com.oblera.stubs.push.PushStub(dataDir))
            register(com.oblera.stubs.login.LoginStub(dataDir))
            register(com.oblera.stubs.follow.FollowStub(dataDir))
            register(com.oblera.stubs.privacy.PrivacyGatewayStub(dataDir))
            register(com.oblera.stubs.media.MediaStub(dataDir))
            register(com.oblera.stubs.comments.CommentsStub(dataDir))
            register(com.oblera.stubs.live.LiveStub(dataDir))
            register(com.oblera.stubs.geoblock.GeoblockStub(dataDir))
            register(com.oblera.stubs.videoads.VideoAdStub())
            register(com.oblera.stubs.contentboard.ContentBoardAdStub())
        }.start(port)

        fun defaultDataDir(): File =
            generateSequence(File("").absoluteFile) { it.parentFile }
                .map { File(it, "stubs/data") }
                .first { it.isDirectory }

        private fun parseQuery(raw: String?): Map<String, List<String>> =
            raw.orEmpty().split('&').filter { it.isNotEmpty() }.groupBy(
                { URLDecoder.decode(it.substringBefore('='), "UTF-8") },
                { URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") },
            )
    }
}
