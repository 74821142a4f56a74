/*
 * Runs the stream client's category, playlist and asset APIs against a StubServer that records
 * every request. The first handler serves two broken asset answers and returns null for every
 * other path, which passes those on to ContentStub and its stored data files. The tests check the
 * decoded models and the host and query parameters the client sent.
 */
package com.oblera.publishing.stream.client

import com.oblera.publishing.stream.client.endpoint.parameters.asset.Additional
import com.oblera.publishing.stream.client.endpoint.parameters.category.CategoryAssetsParams
import com.oblera.publishing.stream.client.model.asset.AssetType
import com.oblera.stubs.StubServer
import com.oblera.stubs.content.ContentStub
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

class OkHttpStreamClientTest {

    /**
     * JUnit makes a new instance for each test, so this list holds only the current test's
     * requests, which `single()` relies on.
     */
    private val requests = mutableListOf<StubServer.Request>()

    // Broken answers for two asset ids come first; everything else is the content stub's.
    private val server = StubServer().register { request ->
        requests += request
        // Asset 1 has no comma between its members, so reading it fails with
        // JsonEncodingException. Asset 2 holds only an id, so reading it fails with
        // JsonDataException.
        when (request.path) {
            "/api/v1/sa/assets/1" -> StubServer.Response(200, """{"id":1 "title":"Episode"}""")
            "/api/v1/sa/assets/2" -> StubServer.Response(200, """{"id":2}""")
            else -> null
        }
    }.register(ContentStub(StubServer.defaultDataDir())).start()

    /**
     * The app name given here is sent as the appName query parameter, as the category test checks.
     */
    private val client = OkHttpStreamClient.Builder("sa", "android-sdk-3.2.17").build()

    @After
    fun stop() = server.close()

    @Test
    fun `lists a podcast category with its episodes, newest first`() = runBlocking {
        val podcast = client.categoriesApi.categoryAssets("sa", 200, CategoryAssetsParams().apply { additional = true })

        assertEquals("The Weekly Talk", podcast.title)
        assertTrue(podcast.isSeries)
        assertEquals(listOf(6003L, 6002L, 6001L), podcast.assets.map { it.id })
        assertTrue(podcast.assets.all { it.assetType == AssetType.AUDIO && it.isPodcast() })
        val request = requests.single()
        // The recorded host is the one the client addresses, not the stub's own.
        assertEquals("svp.stream.oblera.media", request.host)
        // additional = true is sent as the string "true".
        assertEquals("true", request.param("additional"))
        assertEquals("android-sdk-3.2.17", request.param("appName"))
    }

    @Test
    fun `reads a playlist with its assets resolved in order`() = runBlocking {
        // The Additional values are joined with "|" in the order given, giving
        // "metadata|chapters".
        val playlist = client.playlistApi.playlist("sa", "pl-week", Additional(Additional.Value.METADATA, Additional.Value.CHAPTERS))

        assertEquals("This week", playlist.header)
        // The resolved assets follow the playlist's order, not the order of their ids.
        assertEquals(listOf(5002L, 5001L, 5003L), playlist.resolved.map { it.id })
        // The creation time is epoch seconds turned into a LocalDateTime in the system zone, so
        // the check holds in any time zone.
        assertEquals(LocalDateTime.ofInstant(Instant.ofEpochSecond(1765810800), ZoneId.systemDefault()), playlist.resolved.first().created)
        assertEquals("metadata|chapters", requests.single().param("additional"))
    }

    @Test
    fun `fails on a missing asset and on malformed or incomplete answers`() {
        // The stub has no asset 4242, so the client fails with an HttpException carrying 404.
        val missing = assertThrows(HttpException::class.java) { runBlocking { client.assetsApi.asset("sa", 4242) } }
        assertEquals(404, missing.code())
        assertThrows(JsonEncodingException::class.java) { runBlocking { client.assetsApi.asset("sa", 1) } }
        assertThrows(JsonDataException::class.java) { runBlocking { client.assetsApi.asset("sa", 2) } }
    }
}
