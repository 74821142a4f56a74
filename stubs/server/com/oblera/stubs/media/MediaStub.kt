// Stand-in for the video platform's media host (video.news.example), from which the players fetch the
// streams' files: it serves the files in stubs/data/media by their name, from the byte a Range header asks.
package com.oblera.stubs.media

import com.oblera.stubs.StubServer
import java.io.File

class MediaStub(dataDir: File) : StubServer.Handler {

    private val mediaDir = File(dataDir, "media")

    override fun handle(request: StubServer.Request): StubServer.Response? {
        if (request.host != HOST) return null
        val file = File(mediaDir, request.path.substringAfterLast('/')).takeIf { it.isFile }
            ?: return StubServer.Response(404, """{"error":"not found"}""")
        val from = request.header("Range")?.removePrefix("bytes=")?.substringBefore('-')?.toIntOrNull() ?: 0
        val bytes = file.readBytes()
        return StubServer.Response(200, bytes.copyOfRange(from.coerceAtMost(bytes.size), bytes.size), CONTENT_TYPES[file.extension] ?: "application/octet-stream")
    }

    private companion object {
        const val HOST = "video.news.example"
        val CONTENT_TYPES = mapOf("wav" to "audio/wav")
    }
}
