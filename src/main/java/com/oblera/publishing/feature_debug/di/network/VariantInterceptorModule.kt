package com.oblera.publishing.feature_debug.di.network

import com.oblera.publishing.hermes.core.network.interceptors.InterceptorWrapper
import dagger.Module
import dagger.Provides
import dagger.multibindings.ElementsIntoSet
import javax.inject.Named
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

@Module
internal object VariantInterceptorModule {

    // Stream interceptors contributed by this build variant (the stub redirect, when set)
    @Provides
    @ElementsIntoSet
    @Named("stream_interceptors")
    fun provideStreamInterceptors(): Set<InterceptorWrapper> = stubInterceptors()

    // Interceptors contributed by this build variant (the stub redirect, when set)
    @Provides
    @ElementsIntoSet
    @Named("interceptors")
    fun provideInterceptors(): Set<InterceptorWrapper> = stubInterceptors()

    /** Set by the stub server to its base URL; every app host is then served by it. */
    const val STUB_URL_PROPERTY = "hermes.stub.url"
    const val STUB_HOST_HEADER = "X-Stub-Host"

    private fun stubInterceptors(): Set<InterceptorWrapper> =
        System.getProperty(STUB_URL_PROPERTY)?.toHttpUrlOrNull()
            ?.let { setOf(InterceptorWrapper(StubRedirectInterceptor(it))) }
            ?: emptySet()

    /**
     * Sends each request to [stubUrl]'s scheme, host and port, keeping path and query, and names
     * the host it was meant for in [STUB_HOST_HEADER].
     */
    private class StubRedirectInterceptor(private val stubUrl: HttpUrl) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val url = request.url.newBuilder()
                .scheme(stubUrl.scheme)
                .host(stubUrl.host)
                .port(stubUrl.port)
                .build()
            return chain.proceed(
                request.newBuilder().url(url).header(STUB_HOST_HEADER, request.url.host).build()
            )
        }
    }
}
