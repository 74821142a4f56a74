/*
 * Resumes a suspended coroutine with an API instance once a user lookup finishes: a null user
 * gives the provider's non-authenticated API, otherwise a Retrofit copy built on the user-bound
 * OkHttp client and the provider's base URL.
 */
package com.oblera.publishing.hermes.auth

import com.oblera.account.webflows.user.User
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class UserApiContinuationCallback<AuthenticableApiClass : Any>(
    private val provider: WebFlowsUserAuthenticableApiProvider<AuthenticableApiClass>,
    private val continuation: Continuation<AuthenticableApiClass>,
) : (User?) -> Unit {
    override fun invoke(user: User?) {
        if (user == null) {
            continuation.resume(provider.getNonAuthApi())
            // Returning here keeps the continuation from being resumed a second time.
            return
        }
        val authenticableOkHttp = user.bind(provider.baseOkHttp.newBuilder()).build()
        val authenticableApi = provider.retrofit
            .newBuilder()
            .client(authenticableOkHttp)
            .baseUrl(provider.baseUrl)
            .build()
            .create(provider.apiClass)
        continuation.resume(authenticableApi)
    }
}
