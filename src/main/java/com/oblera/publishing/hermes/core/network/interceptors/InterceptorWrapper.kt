package com.oblera.publishing.hermes.core.network.interceptors

import okhttp3.Interceptor

/**
 * An [Interceptor] contributed to the `@Named("interceptors")` or `@Named("stream_interceptors")`
 * set, which the app's OkHttp clients add in front of their own.
 */
class InterceptorWrapper(val interceptor: Interceptor)
