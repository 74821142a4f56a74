// Stand-in for the video platform's media host (video.news.example), from which the players and downloads fetch
// the streams' files: a file of stubs/data/media by its name, from the byte a Range header asks; for another
// audio asset, a silent WAV as long as the asset in stubs/data/stream/assets.json, so that downloads get real
// media of the right length.
package com.oblera.stubs.media

import com.oblera.stubs.StubServer
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long

class MediaStub(dataDir: File) : StubServer.Handler {

    private val mediaDir = File(dataDir, "media")

    /** Each audio asset's duration in milliseconds, by its id. */
    private val durations: Map<String, Long> =
        Json.parseToJsonElement(File(dataDir, "stream/assets.json").readText()).jsonArray
            .map { it.jsonObject }
            .filter { it["assetType"]?.jsonPrimitive?.content == "audio" }
            .associate { it["id"]!!.jsonPrimitive.content to it["duration"]!!.jsonPrimitive.long }

    override fun handle(request: StubServer.Request): StubServer.Response? {
        if (request.host != HOST) return null
        val file = File(mediaDir, request.path.substringAfterLast('/')).takeIf { it.isFile }
        if (file != null) {
            val from = request.header("Range")?.removePrefix("bytes=")?.substringBefore('-')?.toIntOrNull() ?: 0
            val bytes = file.readBytes()
            return StubServer.Response(200, bytes.copyOfRange(from.coerceAtMost(bytes.size), bytes.size), CONTENT_TYPES[file.extension] ?: "application/octet-stream")
        }
        if (request.method != "GET") return null
        val id = request.path.removePrefix("/").substringBefore('.')
        val duration = durations[id] ?: return StubServer.Response(404, """{"error":"not found"}""")
        return StubServer.Response(200, silentWav(duration), "audio/wav")
    }

    /** 8 kHz, 8-bit mono PCM silence of [durationMs]. */
    private fun silentWav(durationMs: Long): ByteArray {
        val samples = (SAMPLE_RATE * durationMs / 1000).toInt()
        val out = ByteArrayOutputStream(samples + 44)
        DataOutputStream(out).apply {
            writeBytes("RIFF"); writeIntLe(36 + samples); writeBytes("WAVE")
            writeBytes("fmt "); writeIntLe(16); writeShortLe(1); writeShortLe(1)
            writeIntLe(SAMPLE_RATE); writeIntLe(SAMPLE_RATE); writeShortLe(1); writeShortLe(8)
            writeBytes("data"); writeIntLe(samples)
            write(ByteArray(samples) { SILENCE })
        }
        return out.toByteArray()
    }

    private fun DataOutputStream.writeIntLe(value: Int) = write(byteArrayOf(value.toByte(), (value shr 8).toByte(), (value shr 16).toByte(), (value shr 24).toByte()))

    private fun DataOutputStream.writeShortLe(value: Int) = write(byteArrayOf(value.toByte(), (value shr 8).toByte()))

    private companion object {
        const val HOST = "video.news.example"
        const val SAMPLE_RATE = 8000
        const val SILENCE: Byte = 0x80.toByte()
        val CONTENT_TYPES = mapOf("wav" to "audio/wav")
    }
}
