/*
 * Builds one PrivacyGatewayUserPermissionsProvider as the app's UserPermissionsProvider, wiring a
 * lazily created Retrofit client, the Authenticator, a SharedPreferences-backed consent cache and
 * the environment id provider. The nested Bindings module, pulled in through includes, supplies
 * that environment id provider.
 */
package com.oblera.publishing.hermes.di.gateway

import android.content.Context
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthenticableApiProvider
import com.oblera.publishing.hermes.auth.configuration.WebFlowsConfiguration
import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.core.network.tracking.EnvironmentIdProvider
import com.oblera.publishing.hermes.core.utils.HermesDateTimeProvider
import com.oblera.publishing.hermes.coroutines.AndroidDispatcherProvider
import com.oblera.publishing.hermes.gateway.PrivacyGatewayConsentCache
import com.oblera.publishing.hermes.gateway.PrivacyGatewayUserPermissionsProvider
import com.oblera.publishing.hermes.gateway.api.PrivacyGatewayApi
import com.oblera.publishing.hermes.glimr.UserPermissionsProvider
import com.oblera.publishing.hermes.pulse.PulseEnvironmentIdProvider
import com.oblera.publishing.library_common_dagger.ApplicationContext
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Whether the user allows targeted advertising, as the privacy gateway says for the user, or for
 * this installation's tracking environment while nobody is logged in; the answers are cached.
 */
@Module(includes = [PrivacyGatewayModule.Bindings::class])
object PrivacyGatewayModule {

    @Provides
    @Singleton
    fun provideUserPermissionsProvider(
        @ApplicationContext context: Context,
        okHttpClient: OkHttpClient,
        json: Json,
        authenticator: Authenticator,
        configuration: Configuration,
        webFlowsConfiguration: WebFlowsConfiguration,
        environmentIdProvider: EnvironmentIdProvider,
    ): UserPermissionsProvider {
        // The Retrofit client is built on the first getApi() call, not at injection, and is reused
        // after that; Kotlin's lazy is synchronized by default, so concurrent first calls build it
        // only once.
        val api by lazy {
            // Responses are decoded by the injected Json through an application/json converter,
            // over the shared OkHttpClient and the fixed PrivacyGatewayApi base URL.
            Retrofit.Builder()
                .baseUrl(PrivacyGatewayApi.PRIVACY_GATEWAY_URL)
                .client(okHttpClient)
                .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
                .build()
                .create(PrivacyGatewayApi::class.java)
        }
        // The dispatcher provider is created here instead of being injected; publisherLBMP takes
        // the newspaper id and spidEnvironment takes the web flows environment.
        return PrivacyGatewayUserPermissionsProvider(
            privacyGatewayApiProvider = object : UserAuthenticableApiProvider<PrivacyGatewayApi> {
                // Returns the same lazily built api on every call and never suspends.
                override suspend fun getApi(): PrivacyGatewayApi = api
            },
            authenticator = authenticator,
            cache = PrivacyGatewayConsentCache(context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE), HermesDateTimeProvider),
            dispatcherProvider = AndroidDispatcherProvider(),
            publisherLBMP = configuration.newspaperId,
            environmentIdProvider = environmentIdProvider,
            spidEnvironment = webFlowsConfiguration.environment,
        )
    }

    /**
     * File name of the private SharedPreferences behind the consent cache; renaming it starts an
     * empty cache and leaves old entries in the old file.
     */
    private const val PREFERENCES = "privacy_gateway"

    @Module
    abstract class Bindings {
        /**
         * Every request for EnvironmentIdProvider in the component, including the parameter above,
         * is served by PulseEnvironmentIdProvider.
         */
        @Binds
        abstract fun bindEnvironmentIdProvider(provider: PulseEnvironmentIdProvider): EnvironmentIdProvider
    }
}
