package com.oblera.publishing.hermes.core.initialization

import okhttp3.Interceptor

/**
 * A network inspector's interceptor that debug builds may bind (optional in the graph); clients
 * that get it add it to their OkHttp client.
 */
interface FlipperInterceptorProvider {
    val interceptor: Interceptor
}
