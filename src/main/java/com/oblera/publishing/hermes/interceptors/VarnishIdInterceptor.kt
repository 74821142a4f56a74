/*
 * Adds the x-sp-id header with the current varnishId to requests whose URL begins with any of the
 * configured authenticated URL prefixes. When varnishId is null or no prefix matches, the request
 * is sent as is.
 */
package com.oblera.publishing.hermes.interceptors

import com.oblera.publishing.hermes.core.configuration.Configuration
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor used to set the x-sp-id header in requests to the configured authenticated urls.
 */
internal class VarnishIdInterceptor(
    private val configuration: Configuration
) : Interceptor {

    var varnishId: String? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        val varnishId = this.varnishId ?: return chain.proceed(chain.request())

        // This is a plain prefix test on the full URL string, and an empty prefix list never
        // matches.
        val isAuthenticated = chain.request().url.toString().let {
            configuration.varnishIdAuthenticatedUrls.any { varnishIdAuthenticatedUrl ->
                it.startsWith(varnishIdAuthenticatedUrl)
            }
        }

        val newRequest = if (isAuthenticated)
            chain.request().newBuilder().header(HEADER, varnishId).build()
        else
            chain.request()

        return chain.proceed(newRequest)
    }

    companion object {
        private const val HEADER = "x-sp-id"
    }
}
