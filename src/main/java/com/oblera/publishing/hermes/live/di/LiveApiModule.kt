/*
 * Wires the live feed's network layer for Dagger. A LiveEnvironment is read from the debug
 * preferences and feeds a URL provider, whose URL becomes the Retrofit base URL for LiveApi.
 * EventHubApi is built from the same OkHttpClient and Json, plus a String qualified by
 * EventHubTopicPrefix. A serializers module is added to a multibound set so that Component
 * payloads with an unregistered type still deserialize.
 */
package com.oblera.publishing.hermes.live.di

import android.content.Context
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.oblera.publishing.hermes.live.LiveEnvironment
import com.oblera.publishing.hermes.live.api.EventHubApi
import com.oblera.publishing.hermes.live.api.EventHubTopicPrefix
import com.oblera.publishing.hermes.live.api.LiveApi
import com.oblera.publishing.hermes.live.api.LiveApiUrlProvider
import com.oblera.publishing.hermes.live.api.model.Component
import com.oblera.publishing.hermes.ui.common.persistance.getDebugSharedPreferences
import com.oblera.publishing.library_common_dagger.ApplicationContext
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

@Module
object LiveApiModule {
    @Provides
    fun provideLiveApi(
        okHttpClient: OkHttpClient,
        json: Json,
        liveApiUrlProvider: LiveApiUrlProvider,
    ): LiveApi {
        // Converters are tried in the order they are added, so the scalars converter handles
        // String and primitive bodies and every other type falls through to kotlinx JSON. The base
        // URL is read once, when LiveApi is provided.
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(liveApiUrlProvider.getLiveApiUrl())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(
                json.asConverterFactory("application/json".toMediaType())
            )
            .build()
            .create(LiveApi::class.java)
    }

    @Provides
    fun provideEventHubApi(
        okHttpClient: OkHttpClient,
        @EventHubTopicPrefix topicPrefix: String,
        json: Json,
    ): EventHubApi {
        return EventHubApi(json, okHttpClient, topicPrefix)
    }

    @Provides
    @EventHubTopicPrefix
    fun provideLiveEventHubTopicPrefix(liveEnvironment: LiveEnvironment): String = ""

    @Provides
    fun provideLiveEnvironment(@ApplicationContext context: Context): LiveEnvironment {
        // A missing key falls back to PROD, but a stored name that matches no LiveEnvironment
        // constant makes valueOf throw IllegalArgumentException.
        return getDebugSharedPreferences(context)
            .getString("debug_live_blog_environment", null)?.let {
                LiveEnvironment.valueOf(it)
            } ?: LiveEnvironment.PROD
    }

    @Provides
    fun provideLiveApiUrlProvider(liveEnvironment: LiveEnvironment): LiveApiUrlProvider {
        return object : LiveApiUrlProvider {
            /**
             * The URL comes from the environment resolved when this provider was created, not from
             * a fresh preferences read.
             */
            override fun getLiveApiUrl(): String = liveEnvironment.apiUrl
        }
    }

    /**
     * IntoSet adds this module to a Set<SerializersModule> instead of binding it alone. For any
     * Component type name with no registered subclass, decoding uses Component.Unsupported's
     * serializer rather than failing.
     */
    @IntoSet
    @Provides
    fun provideSerializersModule(): SerializersModule {
        return SerializersModule {
            polymorphicDefaultDeserializer(Component::class) {
                Component.Unsupported.serializer()
            }
        }
    }
}
