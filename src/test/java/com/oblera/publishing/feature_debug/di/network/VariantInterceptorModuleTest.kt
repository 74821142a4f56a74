package com.oblera.publishing.feature_debug.di.network

import com.oblera.stubs.StubServer
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class VariantInterceptorModuleTest {

    private fun client() = OkHttpClient.Builder()
        .apply { VariantInterceptorModule.provideInterceptors().forEach { addInterceptor(it.interceptor) } }
        .build()

    @Test
    fun `with the stub server running, a request to an app host reaches it with X-Stub-Host`() {
        val server = StubServer().register { request ->
            StubServer.Response(200, "${request.host} ${request.path} ${request.param("q")}", "text/plain")
        }.start()
        server.use {
            val response = client().newCall(Request.Builder().url("https://news.example/api/items?q=a%20b").build()).execute()
            assertEquals("news.example /api/items a b", response.body.string())
        }
    }

    @Test
    fun `without the stub server the variant contributes no interceptors`() {
        System.clearProperty(StubServer.URL_PROPERTY)
        assertTrue(VariantInterceptorModule.provideInterceptors().isEmpty())
        assertTrue(VariantInterceptorModule.provideStreamInterceptors().isEmpty())
    }
}
