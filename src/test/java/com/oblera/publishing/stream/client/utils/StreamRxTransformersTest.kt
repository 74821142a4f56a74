/*
 * Checks nextAssetAutoPlay against a stub content server. Each test fetches a real asset through
 * OkHttpStreamClient, changes it with copy, wraps it in Single.just and blocks for the
 * transformer's answer. JUnit 4 builds a new instance for each test method, so each test gets its
 * own server, and stop() closes it.
 */
package com.oblera.publishing.stream.client.utils

import com.oblera.publishing.stream.client.OkHttpStreamClient
import com.oblera.publishing.stream.client.endpoint.parameters.category.CategoryParams
import com.oblera.stubs.StubServer
import com.oblera.stubs.content.ContentStub
import io.reactivex.Single
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class StreamRxTransformersTest {

    private val server = StubServer().register(ContentStub(StubServer.defaultDataDir())).start()

    private val client = OkHttpStreamClient.Builder("sa", "android-sdk-3.2.17").build()

    @After
    fun stop() = server.close()

    @Test
    fun `the next episode of a series plays after the current one`() {
        // categories is called inside runBlocking, while asset gives an Rx Single that is blocked
        // on directly; the fetched category replaces the asset's own, so the transformer sees the
        // series.
        val series = runBlocking { client.categoriesApi.categories("sa", 200, CategoryParams()) }
        val episode = client.assetsApi.asset(6001).blockingGet().copy(category = series)

        val next = Single.just(episode).nextAssetAutoPlay(client).blockingGet()

        assertEquals(6002L, next.id)
    }

    @Test
    fun `the last episode of a season falls back to the one before it`() {
        val series = runBlocking { client.categoriesApi.categories("sa", 200, CategoryParams()) }
        val episode = client.assetsApi.asset(6002).blockingGet().copy(category = series)

        val next = Single.just(episode).nextAssetAutoPlay(client).blockingGet()

        // Starting from 6002, the expected result is 6001, the episode before it, not a later one.
        assertEquals(6001L, next.id)
    }

    @Test
    fun `an asset without its additional part has no next asset`() {
        val asset = client.assetsApi.asset(6001).blockingGet().copy(additional = null)

        // blockingGet rethrows the IllegalArgumentException raised for the null additional part as
        // it is, so assertThrows receives it unwrapped.
        assertThrows(IllegalArgumentException::class.java) { Single.just(asset).nextAssetAutoPlay(client).blockingGet() }
    }
}
