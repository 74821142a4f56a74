/*
 * Checks the debug variant's interceptor module in both states of the stub server. While a server
 * runs, a request built for the app host goes through the app's OkHttp client and the server
 * echoes its host, path, query and id-jwt header. Once the server's URL property is cleared, the
 * module returns no interceptors and no stream interceptors.
 */
package com.oblera.publishing.feature_debug.di.network

import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.core.network.di.NetworkModule
import com.oblera.stubs.StubServer
import java.lang.reflect.Proxy
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class VariantInterceptorModuleTest {

    /** A configuration that answers only the newspaper URL, which the id-jwt interceptor needs. */
    private val configuration = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Configuration::class.java)) { _, method, _ ->
        if (method.name == "getNewspaperUrl") "https://news.example/" else null
    } as Configuration

    @Test
    fun `with the stub server running, the app's client sends a request for an app host there with X-Stub-Host`() {
        // The handler echoes host, path, the decoded q parameter and the id-jwt header in one
        // line, so a single string comparison checks all four.
        val server = StubServer().register { request ->
            StubServer.Response(200, "${request.host} ${request.path} ${request.param("q")} ${request.header("id-jwt")}", "text/plain")
        }.start()
        // use stops the server even when the assertion fails.
        server.use {
            // idJwt is set to "jwt", so the echoed header has a known value.
            val client = NetworkModule.provideOkHttpClient(
                VariantInterceptorModule.provideInterceptors(),
                NetworkModule.provideJwtIdnterceptor(configuration).apply { idJwt = "jwt" },
                NetworkModule.provideVarnishIdInterceptor(configuration),
            )
            val response = client.newCall(Request.Builder().url("https://news.example/api/items?q=a%20b").build()).execute()
            // news.example comes back as the host rather than the stub's own address, and %20
            // comes back as a space.
            assertEquals("news.example /api/items a b jwt", response.body.string())
        }
    }

    @Test
    fun `without the stub server the variant contributes no interceptors`() {
        // Clears the property naming the stub's URL, so the module sees no running stub whatever
        // an earlier test left set.
        System.clearProperty(StubServer.URL_PROPERTY)
        assertTrue(VariantInterceptorModule.provideInterceptors().isEmpty())
        assertTrue(VariantInterceptorModule.provideStreamInterceptors().isEmpty())
    }
}
