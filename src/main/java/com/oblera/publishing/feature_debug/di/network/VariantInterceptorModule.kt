package com.oblera.publishing.feature_debug.di.network

import android.net.Uri
import androidx.media3.datasource.HttpDataSource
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

    /** Media3's HTTP requests (downloads) take the stub redirect too, when it is set. */
    fun redirectToStub(factory: HttpDataSource.Factory): HttpDataSource.Factory =
        System.getProperty(STUB_URL_PROPERTY)?.let { StubRedirectHttpDataSourceFactory(factory, Uri.parse(it)) } ?: factory

    private fun stubInterceptors(): Set<InterceptorWrapper> =
        System.getProperty(STUB_URL_PROPERTY)?.toHttpUrlOrNull()
            ?.let { setOf(InterceptorWrapper(StubRedirectInterceptor(it))) }
            ?: emptySet()

    /**
     * Sends each request to [stubUrl]'s scheme, host and port, keeping path and query, and names
     * the host it was meant for in [STUB_HOST_HEADER]. A host that the stub serves on a server of its
     * own (the event hub's websocket) is sent to the URL in the property `hermes.stub.url.<host>`.
     */
    private class StubRedirectInterceptor(private val stubUrl: HttpUrl) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val target = System.getProperty("$STUB_URL_PROPERTY.${request.url.host}")?.toHttpUrlOrNull() ?: stubUrl
            val url = request.url.newBuilder()
                .scheme(target.scheme)
                .host(target.host)
                .port(target.port)
                .build()
            return chain.proceed(
                request.newBuilder().url(url).header(STUB_HOST_HEADER, request.url.host).build()
            )
        }
    }
}
