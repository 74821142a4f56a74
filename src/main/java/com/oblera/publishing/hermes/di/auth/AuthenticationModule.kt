/*
 * Dagger wiring for authentication. WebFlowsAuthenticator backs the Authenticator, UserRefresher
 * and WebAuthenticator interfaces. An authenticated access-service client provider feeds the
 * subscription checker. The cookie jar is a singleton shared by every cookie bakery, and the
 * ID-token handler and SDRN creator are built from the session API, the configuration and the
 * bound Authenticator.
 */
package com.oblera.publishing.hermes.di.auth

import android.content.Context
import android.webkit.CookieManager

import androidx.credentials.CredentialManager

import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthenticableApiProvider
import com.oblera.publishing.hermes.auth.UserRefresher
import com.oblera.publishing.hermes.auth.WebAuthenticator
import com.oblera.publishing.hermes.auth.WebFlowsAuthenticator
import com.oblera.publishing.hermes.auth.access.AccessServiceApiClient
import com.oblera.publishing.hermes.auth.access.AccessServiceSubscriptionChecker
import com.oblera.publishing.hermes.auth.access.ProductAccessConfiguration
import com.oblera.publishing.hermes.auth.access.SubscriptionChecker
import com.oblera.publishing.hermes.auth.di.WebFlowsAuthModule
import com.oblera.publishing.hermes.auth.jwt.IdJwtHandler
import com.oblera.publishing.hermes.auth.jwt.JwtClaimsDecoder
import com.oblera.publishing.hermes.auth.sdrn.SdrnCreator
import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.core.network.session.SessionServiceApi
import com.oblera.publishing.hermes.core.utils.HermesDateTimeProvider
import com.oblera.publishing.hermes.coroutines.DispatcherProvider
import com.oblera.publishing.hermes.web.common.cookies.CookieBakery
import com.oblera.publishing.hermes.web.common.cookies.CookieJar
import com.oblera.publishing.hermes.web.common.cookies.CookieMonster
import com.oblera.publishing.hermes.web.common.cookies.CookieOvenFactory
import com.oblera.publishing.hermes.web.common.cookies.HermesCookieBakery
import com.oblera.publishing.hermes.web.common.cookies.HermesCookieJar
import com.oblera.publishing.library_common_dagger.ApplicationContext

import dagger.Binds
import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 * Through includes, installing this module also installs the cleanup module, the nested bindings
 * and the web-flows module.
 */
@Module(includes = [AuthenticationCleanUpModule::class, AuthenticationModule.Bindings::class, WebFlowsAuthModule::class])
object AuthenticationModule {
    @Module
    abstract class Bindings {
        /**
         * All three interfaces resolve to WebFlowsAuthenticator. Whether callers share one
         * instance depends on that class's own scope annotation.
         */
        @Binds
        abstract fun bindAuthenticator(
            webFlowsAuthenticator: WebFlowsAuthenticator,
        ): Authenticator

        @Binds
        abstract fun bindUserRefresher(
            webFlowsAuthenticator: WebFlowsAuthenticator,
        ): UserRefresher

        @Binds
        abstract fun bindWebAuthenticator(
            webFlowsAuthenticator: WebFlowsAuthenticator,
        ): WebAuthenticator
    }

    /**
     * The checker is unscoped, so each injection gets a new one. It receives the nested
     * productAccessConfiguration value, not the wrapper object.
     */
    @Provides
    fun provideSubscriptionChecker(
        accessServiceApiClient: UserAuthenticableApiProvider<AccessServiceApiClient>,
        configuration: ProductAccessConfiguration,
    ): SubscriptionChecker =
        AccessServiceSubscriptionChecker(
            accessServiceApiClient,
            configuration.productAccessConfiguration,
        )

    /**
     * CookieManager.getInstance returns the process-wide WebView cookie manager, so every
     * injection sees the same store without a Dagger scope.
     */
    @Provides
    fun provideCookieManager(): CookieManager =
        CookieManager.getInstance()

    /**
     * Built from the application context, not an activity context.
     */
    @Provides
    fun provideCredentialsManager(
        @ApplicationContext context: Context,
    ) = CredentialManager.create(context)

    /**
     * As a singleton, every consumer of CookieJar, including each bakery created below, works with
     * one shared jar.
     */
    @Provides
    @Singleton
    fun provideCookieJar(
        cookieMonster: CookieMonster,
    ): CookieJar =
        HermesCookieJar(
            dateTimeProvider = HermesDateTimeProvider,
            cookieMonster = cookieMonster,
        )

    /**
     * Unscoped, so each injection gets a new bakery, but all of them wrap the single CookieJar and
     * use the UI coroutine dispatcher.
     */
    @Provides
    fun provideHermesCookieBakery(
        cookieOvenFactory: CookieOvenFactory,
        cookieJar: CookieJar,
        dispatcherProvider: DispatcherProvider,
    ): CookieBakery =
        HermesCookieBakery(
            cookieOvenFactory = cookieOvenFactory,
            cookieJar = cookieJar,
            uiCoroutineDispatcher = dispatcherProvider.ui,
        )

    @Provides
    @JvmName("provideIdJwtHandler")
    internal fun provideIdJwtHandler(sessionServiceApiProvider: UserAuthenticableApiProvider<SessionServiceApi>): IdJwtHandler =
        IdJwtHandler(
            serviceApi = sessionServiceApiProvider,
            jwtClaimsDecoder = JwtClaimsDecoder(),
            dateTimeProvider = HermesDateTimeProvider,
        )

    /**
     * The sdrnId comes from the app configuration, and the authenticator is the
     * WebFlowsAuthenticator binding above.
     */
    @Provides
    fun provideSdrnCreator(
        configuration: Configuration,
        authenticator: Authenticator,
    ): SdrnCreator =
        SdrnCreator(
            sdrnId = configuration.sdrnId,
            authenticator = authenticator
        )

    /**
     * The factory makes an authenticated provider for AccessServiceApiClient against the given
     * base URL, and provideSubscriptionChecker receives this provider.
     */
    @Provides
    fun provideAccessServiceApiProvider(
        factory: UserAuthenticableApiProvider.Factory,
    ): UserAuthenticableApiProvider<AccessServiceApiClient> =
        factory.createProvider(AccessServiceApiClient::class.java, "https://access.service.example/")
}
