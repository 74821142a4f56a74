// Test doubles for the tests that build trackers and transformers by hand, without the app's graph: a
// user who is logged out, and the access service's API without a user's credentials.
package com.oblera.publishing.hermes.di.auth

import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.auth.UserAuthenticableApiProvider
import com.oblera.publishing.hermes.auth.access.AccessServiceApiClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import retrofit2.Retrofit

class LoggedOutAuthenticator : Authenticator {
    @Deprecated("Use observeAuthStatus() or getDeterminedAuthStatus() instead")
    override val authStatus: UserAuthStatus? = UserAuthStatus.LoggedOut

    override fun observeAuthStatus(): Flow<UserAuthStatus> = flowOf(UserAuthStatus.LoggedOut)

    override fun clearSession() = Unit
}

class LoggedOutAccessServiceApiProvider(retrofitBuilder: Retrofit.Builder) : UserAuthenticableApiProvider<AccessServiceApiClient> {
    private val api = retrofitBuilder.baseUrl("https://access.service.example/").build().create(AccessServiceApiClient::class.java)

    override suspend fun getApi(): AccessServiceApiClient = api
}
