/*
 * Wires the web-flows login client into the dependency graph. One singleton Client is built from
 * the app context, the configured client settings and the shared OkHttpClient. It backs the auth
 * result provider, the login intent creator and the factory for user-authenticated APIs, and that
 * factory supplies the session service API provider. The session-storage injector joins the
 * WebView injector set, and the nested Bindings module maps the tracking, user storage and JWT
 * interfaces to their implementations.
 */
package com.oblera.publishing.hermes.auth.di

import android.content.Context
import com.oblera.account.webflows.client.Client
import com.oblera.account.webflows.tracking.ObleraAccountTrackingListener
import com.oblera.publishing.hermes.auth.AuthResultProvider
import com.oblera.publishing.hermes.auth.UserAuthenticableApiProvider
import com.oblera.publishing.hermes.auth.WebAuthenticator
import com.oblera.publishing.hermes.auth.WebFlowsAuthResultProvider
import com.oblera.publishing.hermes.auth.WebFlowsUserAuthenticableApiProviderFactory
import com.oblera.publishing.hermes.auth.configuration.Environment
import com.oblera.publishing.hermes.auth.configuration.WebFlowsConfiguration
import com.oblera.publishing.hermes.auth.extensions.clientConfiguration
import com.oblera.publishing.hermes.auth.intent.LoginIntentCreator
import com.oblera.publishing.hermes.auth.intent.WebFlowsLoginIntentCreator
import com.oblera.publishing.hermes.auth.jwt.JwtTokenUpdateDelegate
import com.oblera.publishing.hermes.auth.storage.UserStorage
import com.oblera.publishing.hermes.auth.tracking.WebFlowsTrackingListener
import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.core.configuration.PulseInstance
import com.oblera.publishing.hermes.core.preferences.HermesPreferences
import com.oblera.publishing.hermes.interceptors.IdJwtInterceptor
import com.oblera.publishing.hermes.pulse.identifier.PulseIdentifierHelper
import com.oblera.publishing.hermes.pulse.identifier.PulseIdentifierIdUpdateDelegate
import com.oblera.pulse.tracker.GlobalPulseTracker
import com.oblera.pulse.tracker.environment.PulseEnvironment
import com.oblera.publishing.hermes.auth.web.ClearSessionStorageInjector
import com.oblera.publishing.hermes.core.network.session.SessionServiceApi
import com.oblera.publishing.hermes.web.common.WebViewInjector
import com.oblera.publishing.library_common_dagger.ApplicationContext
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@Module(includes = [WebFlowsAuthModule.Bindings::class])
object WebFlowsAuthModule {
    @Provides
    @Singleton
    fun provideAuthResultProvider(client: Client): AuthResultProvider = WebFlowsAuthResultProvider(client)

    /**
     * Being singleton, this Client is shared by every provider below, and its configuration and
     * network client are fixed at first injection.
     */
    @Provides
    @Singleton
    fun provideWebFlowsClient(
        @ApplicationContext context: Context,
        webFlowsConfiguration: WebFlowsConfiguration,
        okHttpClient: OkHttpClient,
    ): Client = Client(context, webFlowsConfiguration.clientConfiguration, okHttpClient)

    /**
     * Unscoped, so each injection gets a new creator, and every one of them wraps the same
     * singleton Client.
     */
    @Provides
    fun provideWebFlowsLoginIntentCreator(client: Client): LoginIntentCreator = WebFlowsLoginIntentCreator(client)

    /**
     * Singleton, so the instance added to the WebView injector set below is the same one that
     * direct consumers receive.
     */
    @Provides
    @Singleton
    fun provideClearSessionStorageInjector(webAuthenticator: WebAuthenticator) = ClearSessionStorageInjector(webAuthenticator)

    @Provides
    @IntoSet
    fun bindClearSessionStorageInjector(clearSessionStorageInjector: ClearSessionStorageInjector): WebViewInjector {
        return clearSessionStorageInjector
    }

    /**
     * The factory combines the Client with the base OkHttp client and the Retrofit builder, and
     * createProvider then takes one API interface and a base URL.
     */
    @Provides
    fun provideUserAuthenticableApiProviderFactory(
        client: Client,
        baseOkHttp: OkHttpClient,
        retrofitBuilder: Retrofit.Builder,
    ): UserAuthenticableApiProvider.Factory =
        WebFlowsUserAuthenticableApiProviderFactory(client, baseOkHttp, retrofitBuilder)

    /**
     * Exposes the configured environment so classes can inject it without depending on the whole
     * configuration.
     */
    @Provides
    fun provideEnvironment(webFlowsConfiguration: WebFlowsConfiguration): Environment {
        return webFlowsConfiguration.environment
    }

    @Provides
    fun provideSessionServiceApi(factory: UserAuthenticableApiProvider.Factory): UserAuthenticableApiProvider<SessionServiceApi> {
        // The session service provider uses a fixed base URL, so it does not change with the
        // configured environment.
        return factory.createProvider(
            SessionServiceApi::class.java,
            "https://session-service.login.example",
        )
    }

    /** The authenticator's Pulse identity: the signed-in user's SDRN in the configuration's login instance. */
    @Provides
    fun providePulseIdentifierIdUpdateDelegate(
        configuration: Configuration,
        pulseEnvironment: PulseEnvironment,
    ): PulseIdentifierIdUpdateDelegate =
        PulseIdentifierHelper(PulseInstance(configuration.sdrnId.split(':')[1]), GlobalPulseTracker(pulseEnvironment))

    @Module
    abstract class Bindings {
        // Tracking events from the account library are sent to the app's WebFlowsTrackingListener.
        @Binds
        abstract fun bindObleraAccountTrackingListener(listener: WebFlowsTrackingListener):
                ObleraAccountTrackingListener

        /** The signed-in user is kept in the app's preferences. */
        @Binds
        abstract fun bindUserStorage(preferences: HermesPreferences): UserStorage

        /** The id-JWT goes to the client's interceptor, which adds it to the news API's requests. */
        @Binds
        internal abstract fun bindJwtTokenUpdateDelegate(interceptor: IdJwtInterceptor): JwtTokenUpdateDelegate
    }
}
