/*
 * Sends requests through an OkHttp client holding only the interceptor to a stub that answers with
 * the "id-jwt" header it received, or "none". The answer shows which URLs got the header, and
 * whether a value had been set.
 */
package com.oblera.publishing.hermes.interceptors

import com.oblera.stubs.StubServer
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

class IdJwtInterceptorTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // The response body is the received "id-jwt" header, or "none" when it is absent.
        server = StubServer().register { StubServer.Response(200, it.header("id-jwt") ?: "none", "text/plain") }.start()
    }

    @After
    fun tearDown() = server.close()

    /**
     * Builds a new client each time and returns the response body, which is the header the stub
     * saw.
     */
    private fun headerSentTo(url: String, interceptor: IdJwtInterceptor): String =
        OkHttpClient.Builder().addInterceptor(interceptor).build()
            .newCall(Request.Builder().url(url).build()).execute().body.string()

    @Test
    fun `the id-jwt goes only to requests under the Iris URL, and only once set`() {
        val interceptor = IdJwtInterceptor(server.url + "/iris/")
        // No value is set yet, so even a URL under the Iris prefix gets no header.
        assertEquals("none", headerSentTo(server.url + "/iris/page", interceptor))
        // Set after construction; later requests through the same interceptor use it.
        interceptor.idJwt = "jwt"
        // A query string still counts as under the prefix.
        assertEquals("jwt", headerSentTo(server.url + "/iris/page?x=1", interceptor))
        // A path outside "/iris/" gets no header even once a value is set.
        assertEquals("none", headerSentTo(server.url + "/other/page", interceptor))
    }
}
