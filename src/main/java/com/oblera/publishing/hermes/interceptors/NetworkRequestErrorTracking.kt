/*
 * Registers a network interceptor that reports each non-2xx response to Tracker as a
 * NetworkRequestFail, with its code and URL, then returns the response unchanged.
 */
package com.oblera.publishing.hermes.interceptors

import com.oblera.publishing.hermes.core.events.NetworkRequestFail
import com.oblera.publishing.hermes.tracking.Tracker
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

/**
 * Interceptor for sending Tracker events when network requests
 * return not successful response.
 */
fun OkHttpClient.Builder.applyNetworkRequestErrorTracking() {
    addNetworkInterceptor(object : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val response = chain.proceed(chain.request())

            // isSuccessful covers codes 200 to 299, so a 404 or a 500 is tracked. An exception
            // thrown by proceed skips tracking.
            if (!response.isSuccessful) {
                Tracker.track(
                    NetworkRequestFail(response.code, response.request.url.toString())
                )
            }
            return response
        }
    })
}
