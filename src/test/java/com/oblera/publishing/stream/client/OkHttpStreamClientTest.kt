package com.oblera.publishing.stream.client

import com.oblera.publishing.stream.client.endpoint.parameters.asset.Additional
import com.oblera.publishing.stream.client.endpoint.parameters.category.CategoryParams
import com.oblera.publishing.stream.client.model.asset.AssetType
import com.oblera.stubs.StubServer
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import java.time.LocalDateTime
import java.time.ZoneId

class OkHttpStreamClientTest {

    private val requests = mutableListOf<StubServer.Request>()

    private val server = StubServer().register { request ->
        requests += request
        when (request.path) {
            "/api/v1/sa/categories/7" -> StubServer.Response(200, CATEGORY)
            "/api/v1/sa/playlists/main" -> StubServer.Response(200, """{"header":"Podcasts","name":"main","labels":[],"resolved":[$ASSET]}""")
            "/api/v1/sa/assets/5" -> StubServer.Response(200, """{"id":5 "title":"Episode"}""")
            "/api/v1/sa/assets/6" -> StubServer.Response(200, """{"id":6}""")
            else -> null
        }
    }.start()

    private val client = OkHttpStreamClient.Builder("sa", "android-sdk-3.2.17").build()

    @After
    fun stop() = server.close()

    @Test
    fun `lists a podcast category of a provider`() = runBlocking {
        val category = client.categoriesApi.categories("sa", 7, CategoryParams().apply { additional = true })

        assertEquals("Morning show", category.title)
        assertEquals("https://img/7.jpg", category.additional?.image)
        val request = requests.single()
        assertEquals("svp.stream.oblera.media", request.host)
        assertEquals("true", request.param("additional"))
        assertEquals("android-sdk-3.2.17", request.param("appName"))
    }

    @Test
    fun `reads a playlist with its resolved assets`() = runBlocking {
        val playlist = client.playlistApi.playlist("sa", "main", Additional(Additional.Value.METADATA, Additional.Value.CHAPTERS))

        val asset = playlist.resolved.single()
        assertEquals("Podcasts", playlist.header)
        assertEquals(AssetType.AUDIO, asset.assetType)
        assertTrue(asset.isPodcast())
        assertEquals(LocalDateTime.ofInstant(java.time.Instant.ofEpochSecond(1700000000), ZoneId.systemDefault()), asset.created)
        assertEquals(7L, asset.category.id)
        assertEquals("metadata|chapters", requests.single().param("additional"))
    }

    @Test
    fun `fails on a missing asset and on malformed or incomplete answers`() {
        val missing = assertThrows(HttpException::class.java) { runBlocking { client.assetsApi.asset("sa", 4) } }
        assertEquals(404, missing.code())
        assertThrows(JsonEncodingException::class.java) { runBlocking { client.assetsApi.asset("sa", 5) } }
        assertThrows(JsonDataException::class.java) { runBlocking { client.assetsApi.asset("sa", 6) } }
    }

    private companion object {
        const val CATEGORY = """{"id":7,"title":"Morning show","parentId":1,"isSeries":false,"additional":{"image":"https://img/7.jpg"}}"""
        const val ASSET = """{"id":11,"title":"Episode 1","created":1700000000,"assetType":"audio","streamType":"vod",
            "category":$CATEGORY,"images":{"main":"https://img/11.jpg"},"streamUrls":{"hls":"https://cdn/11/master.m3u8"},
            "additional":{"metadata":{"isPodcast":"true"}}}"""
    }
}
