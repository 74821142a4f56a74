// Stand-in for the sign-in service (the web-flows login SDK behind AuthenticationModule and
// WebFlowsAuthModule), which is not rebuilt here: the user is always logged out, and the login
// intent opens nothing but names the login action, and the access service is asked without a
// user's credentials. Bound in SaAppComponent where AuthenticationModule would bind Authenticator,
// LoginIntentCreator, the access service's API provider and the SDRN creator (as AuthenticationModule
// makes it).
package com.oblera.publishing.hermes.di.auth

import android.content.Context
import android.content.Intent
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.auth.UserAuthenticableApiProvider
import com.oblera.publishing.hermes.auth.access.AccessServiceApiClient
import com.oblera.publishing.hermes.auth.intent.LoginIntentCreator
import com.oblera.publishing.hermes.auth.sdrn.SdrnCreator
import com.oblera.publishing.hermes.core.configuration.Configuration
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import retrofit2.Retrofit

@Module
abstract class SignInStandInModule {
    @Binds
    abstract fun bindAuthenticator(authenticator: LoggedOutAuthenticator): Authenticator

    @Binds
    abstract fun bindLoginIntentCreator(creator: StandInLoginIntentCreator): LoginIntentCreator

    @Binds
    abstract fun bindAccessServiceApiProvider(
        provider: LoggedOutAccessServiceApiProvider,
    ): UserAuthenticableApiProvider<AccessServiceApiClient>

    companion object {
        @Provides
        fun provideSdrnCreator(configuration: Configuration, authenticator: Authenticator): SdrnCreator =
            SdrnCreator(sdrnId = configuration.sdrnId, authenticator = authenticator)
    }
}

/** Always logged out; there is no session to clear. */
class LoggedOutAuthenticator @Inject constructor() : Authenticator {
    @Deprecated("Use observeAuthStatus() or getDeterminedAuthStatus() instead")
    override val authStatus: UserAuthStatus? = UserAuthStatus.LoggedOut

    override fun observeAuthStatus(): Flow<UserAuthStatus> = flowOf(UserAuthStatus.LoggedOut)

    override fun clearSession() = Unit
}

/** An intent for the login action inside this app; no screen answers it while sign-in is a stand-in. */
class StandInLoginIntentCreator @Inject constructor() : LoginIntentCreator {
    override fun createIntent(context: Context): Intent =
        Intent("${context.packageName}.LOGIN").setPackage(context.packageName)
}

/**
 * The access service's API on the base URL that AuthenticationModule gives it, over the app's
 * HTTP client; with no user signed in, its requests carry no credentials.
 */
class LoggedOutAccessServiceApiProvider @Inject constructor(
    retrofitBuilder: Retrofit.Builder,
) : UserAuthenticableApiProvider<AccessServiceApiClient> {
    private val api = retrofitBuilder.baseUrl("https://access.service.example/").build()
        .create(AccessServiceApiClient::class.java)

    override fun getApi(): AccessServiceApiClient = api
}
