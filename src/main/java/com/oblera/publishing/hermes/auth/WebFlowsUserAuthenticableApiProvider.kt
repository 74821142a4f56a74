/*
 * Gives a Retrofit API for one base URL, resolved on each call against the web-flows Client's
 * current user. It also keeps a version without credentials that is built once, lazily. The
 * factory builds a Retrofit for each API class and base URL from the shared builder, and passes it
 * to each new provider with the Client and base OkHttpClient.
 */
package com.oblera.publishing.hermes.auth

import com.oblera.account.webflows.client.Client
import kotlin.coroutines.suspendCoroutine
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/** [apiClass] at [baseUrl], its requests signed with the web-flows [client]'s current user, if any. */
class WebFlowsUserAuthenticableApiProvider<T : Any>(
    private val client: Client,
    internal val baseOkHttp: OkHttpClient,
    internal val retrofit: Retrofit,
    internal val baseUrl: String,
    internal val apiClass: Class<T>,
) : UserAuthenticableApiProvider<T> {
    /**
     * Built on first access from a copy of the provider's Retrofit with the base URL set, then
     * reused on every later call.
     */
    private val nonAuthApi: T by lazy { retrofit.newBuilder().baseUrl(baseUrl).build().create(apiClass) }

    internal fun getNonAuthApi(): T = nonAuthApi

    /**
     * Suspends until UserApiContinuationCallback, which is handed this provider, the continuation
     * and the client's current user (possibly null), resumes it.
     */
    override suspend fun getApi(): T = suspendCoroutine { continuation ->
        UserApiContinuationCallback(this, continuation)(client.getUser())
    }
}

/** Builds [WebFlowsUserAuthenticableApiProvider]s over the app's HTTP client and Retrofit setup. */
class WebFlowsUserAuthenticableApiProviderFactory(
    private val client: Client,
    private val baseOkHttp: OkHttpClient,
    private val retrofitBuilder: Retrofit.Builder,
) : UserAuthenticableApiProvider.Factory {
    override fun <T> createProvider(apiClass: Class<T>, baseUrl: String): UserAuthenticableApiProvider<T> {
        // The provider needs T : Any while the interface's T is unbounded. So the class is cast to
        // Class<Any> and the result is cast back, unchecked because of erasure.
        @Suppress("UNCHECKED_CAST")
        return WebFlowsUserAuthenticableApiProvider(
            client, baseOkHttp, retrofitBuilder.baseUrl(baseUrl).client(baseOkHttp).build(), baseUrl, apiClass as Class<Any>,
        ) as UserAuthenticableApiProvider<T>
    }
}
