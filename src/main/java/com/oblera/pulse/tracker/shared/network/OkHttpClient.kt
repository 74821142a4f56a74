package com.oblera.pulse.tracker.shared.network

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor

private const val STUB_URL_PROPERTY = "hermes.stub.url"
private const val STUB_HOST_HEADER = "X-Stub-Host"

/**
 * The SDK's HTTP client, on OkHttp with the app's [interceptors]. When the system property
 * hermes.stub.url is set, every request goes to that server, with its own host in X-Stub-Host.
 */
internal fun createOkHttpClient(interceptors: List<Interceptor>, userAgent: String): HttpClient = HttpClient(OkHttp) {
    engine {
        config {
            interceptors.forEach { addInterceptor(it) }
            stubInterceptor()?.let { addInterceptor(it) }
        }
    }
    install(ContentNegotiation) {
        json(Json { ignoreUnknownKeys = true; encodeDefaults = true })
    }
    defaultRequest {
        headers.append(HttpHeaders.UserAgent, userAgent)
        contentType(ContentType.Application.Json)
    }
}

/** Sends every request to the server named by hermes.stub.url, with its own host in X-Stub-Host; null when unset. */
internal fun stubInterceptor(): Interceptor? = System.getProperty(STUB_URL_PROPERTY)?.toHttpUrl()?.let { stub ->
    Interceptor { chain ->
        val request = chain.request()
        if (request.header(STUB_HOST_HEADER) != null) {
            chain.proceed(request)
        } else {
            chain.proceed(
                request.newBuilder()
                    .url(request.url.newBuilder().scheme(stub.scheme).host(stub.host).port(stub.port).build())
                    .header(STUB_HOST_HEADER, request.url.host)
                    .build()
            )
        }
    }
}
