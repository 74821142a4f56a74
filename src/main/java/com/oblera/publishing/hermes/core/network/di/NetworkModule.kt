/*
 * Dagger module that builds the HTTP stack in dependency order: the two header interceptors, then
 * the OkHttp client that chains them with the bound set, then Json and Moshi for bodies, then a
 * Retrofit.Builder without a base URL and a singleton Retrofit on the newspaper URL. The client,
 * Json, Moshi and Retrofit are singletons shared by every API built from them. The builder, the
 * converter and call adapter factories and the user agent provider are unscoped, so each injection
 * gets a new one. It also pulls in ApiModule.
 */
package com.oblera.publishing.hermes.core.network.di

import com.oblera.publishing.hermes.core.configuration.CommonApiConfig
import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.core.network.BoxAdapter
import com.oblera.publishing.hermes.core.network.CommonApiUserAgentProvider
import com.oblera.publishing.hermes.core.network.UserAgentProvider
import com.oblera.publishing.hermes.core.network.interceptors.InterceptorWrapper
import com.oblera.publishing.hermes.di.network.ApiModule
import com.oblera.publishing.hermes.interceptors.IdJwtInterceptor
import com.oblera.publishing.hermes.interceptors.VarnishIdInterceptor
import com.oblera.publishing.hermes.interceptors.applyNetworkRequestErrorTracking
import com.oblera.publishing.iris.deserialization.IrisObjectAdapter
import com.oblera.publishing.iris.deserialization.configureIrisDeserialization
import com.oblera.publishing.iris.deserialization.mapping.IrisTypeToIrisObjectMapping
import com.oblera.publishing.iris.model.article.components.AdObject
import com.oblera.publishing.iris.model.article.components.BreakpointObject
import com.oblera.publishing.iris.model.article.components.BylineObject
import com.oblera.publishing.iris.model.article.components.CommentButtonObject
import com.oblera.publishing.iris.model.article.components.CommentObject
import com.oblera.publishing.iris.model.article.components.FactObject
import com.oblera.publishing.iris.model.article.components.FollowTopicObject
import com.oblera.publishing.iris.model.article.components.FollowedItemsObject
import com.oblera.publishing.iris.model.article.components.FollowedItemsObjectV2
import com.oblera.publishing.iris.model.article.components.GalleryObject
import com.oblera.publishing.iris.model.article.components.GradeObject
import com.oblera.publishing.iris.model.article.components.GroupObject
import com.oblera.publishing.iris.model.article.components.ImageObject
import com.oblera.publishing.iris.model.article.components.IntroObject
import com.oblera.publishing.iris.model.article.components.ListObject
import com.oblera.publishing.iris.model.article.components.MapObject
import com.oblera.publishing.iris.model.article.components.PlaceholderObject
import com.oblera.publishing.iris.model.article.components.PushTopicObject
import com.oblera.publishing.iris.model.article.components.SalesposterObject
import com.oblera.publishing.iris.model.article.components.TeaserObject
import com.oblera.publishing.iris.model.article.components.TextObject
import com.oblera.publishing.iris.model.article.components.UrlObject
import com.oblera.publishing.iris.model.article.components.VgEnrichmentObject
import com.oblera.publishing.iris.model.article.components.VideoObject
import com.oblera.publishing.iris.model.article.components.WidgetLayout
import com.oblera.publishing.iris.model.article.components.WidgetLayoutAdapter
import com.oblera.publishing.iris.model.article.components.WidgetObject
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The app's HTTP base: one OkHttp client with the interceptors of the build variant and of the
 * session, and Retrofit on it with the project's Moshi and kotlinx-serialization converters.
 */
@Module(includes = [ApiModule::class])
object NetworkModule {

    /** The same instance is in the client and in the authenticator, which sets its id-jwt. */
    @Provides
    @Singleton
    @JvmName("provideJwtIdnterceptor")
    internal fun provideJwtIdnterceptor(configuration: Configuration): IdJwtInterceptor =
        IdJwtInterceptor(configuration.newspaperUrl)

    /** The same instance is in the client and in the authenticator, which sets its varnish id. */
    @Provides
    @Singleton
    @JvmName("provideVarnishIdInterceptor")
    internal fun provideVarnishIdInterceptor(configuration: Configuration): VarnishIdInterceptor =
        VarnishIdInterceptor(configuration)

    /**
     * OkHttp runs application interceptors in the order they are added, the first seeing the
     * request first. Here the id-jwt and varnish id interceptors come first, followed by each
     * interceptor of the named set in the set's iteration order. applyNetworkRequestErrorTracking
     * is applied to the builder after all of them and before build. Since both header interceptors
     * are singletons, whatever is later set on them applies to every request of this one client.
     */
    @Provides
    @Singleton
    @JvmName("provideOkHttpClient")
    internal fun provideOkHttpClient(
        @Named("interceptors") interceptors: Set<@JvmSuppressWildcards InterceptorWrapper>,
        idJwtInterceptor: IdJwtInterceptor,
        varnishIdInterceptor: VarnishIdInterceptor,
    ): OkHttpClient =
        OkHttpClient.Builder()
            .addInterceptor(idJwtInterceptor)
            .addInterceptor(varnishIdInterceptor)
            // Last, so the session's interceptors see the URL before a variant's redirect.
            .apply { interceptors.forEach { addInterceptor(it.interceptor) } }
            .apply { applyNetworkRequestErrorTracking() }
            .build()

    @Provides
    @Singleton
    fun provideJson(): Json = Json { ignoreUnknownKeys = true }

    /**
     * Iris objects by their type (the feeds' teasers, the article's components: the types that
     * IrisObjectSerializer knows, and the byline) and boxes, then Kotlin classes by reflection.
     */
    @Provides
    @Singleton
    fun provideMoshi(): Moshi {
        // Maps each Iris type string to its class. The same map goes to both
        // configureIrisDeserialization and IrisObjectAdapter, so a type added here reaches both.
        // If two TYPE constants were equal, mapOf would keep only the later class.
        val mapping = IrisTypeToIrisObjectMapping(
            mapOf(
                TeaserObject.TYPE to TeaserObject::class.java,
                TextObject.TYPE to TextObject::class.java,
                BylineObject.TYPE to BylineObject::class.java,
                ImageObject.TYPE to ImageObject::class.java,
                VideoObject.TYPE to VideoObject::class.java,
                BreakpointObject.TYPE to BreakpointObject::class.java,
                AdObject.TYPE to AdObject::class.java,
                FactObject.TYPE to FactObject::class.java,
                UrlObject.TYPE to UrlObject::class.java,
                PlaceholderObject.TYPE to PlaceholderObject::class.java,
                IntroObject.TYPE to IntroObject::class.java,
                GroupObject.TYPE to GroupObject::class.java,
                MapObject.TYPE to MapObject::class.java,
                GalleryObject.TYPE to GalleryObject::class.java,
                ListObject.TYPE to ListObject::class.java,
                GradeObject.TYPE to GradeObject::class.java,
                SalesposterObject.TYPE to SalesposterObject::class.java,
                CommentObject.TYPE to CommentObject::class.java,
                FollowedItemsObject.TYPE to FollowedItemsObject::class.java,
                FollowedItemsObjectV2.TYPE to FollowedItemsObjectV2::class.java,
                FollowTopicObject.TYPE to FollowTopicObject::class.java,
                PushTopicObject.TYPE to PushTopicObject::class.java,
                CommentButtonObject.TYPE to CommentButtonObject::class.java,
                VgEnrichmentObject.TYPE to VgEnrichmentObject::class.java,
                WidgetObject.TYPE to WidgetObject::class.java,
            )
        )
        // Moshi asks adapters in the order they are added, before its built-in ones.
        // KotlinJsonAdapterFactory comes last, so the Iris, box and widget layout adapters claim
        // their types first, and only the remaining Kotlin classes fall to reflection. The widget
        // factory returns null for every other type, passing it on. nullSafe turns a JSON null
        // into null without calling WidgetLayoutAdapter.
        return Moshi.Builder()
            .configureIrisDeserialization(mapping, listOf(IrisObjectAdapter(mapping), BoxAdapter))
            // a widget's layout: a box layout, or kept as its string form
            .add(JsonAdapter.Factory { type, _, moshi -> if (type == WidgetLayout::class.java) WidgetLayoutAdapter(moshi).nullSafe() else null })
            .add(KotlinJsonAdapterFactory())
            .build()
    }

    /**
     * Unscoped, but every new factory wraps the singleton Moshi, so Retrofit bodies use the same
     * adapters as the rest of the app.
     */
    @Provides
    fun provideMoshiConverterFactory(moshi: Moshi): MoshiConverterFactory = MoshiConverterFactory.create(moshi)

    /**
     * Lets APIs return RxJava 2 types, while suspend functions need no call adapter. create() runs
     * each call synchronously on the subscribing thread, so callers pick the scheduler.
     */
    @Provides
    fun provideRxJava2CallAdapterFactory(): RxJava2CallAdapterFactory = RxJava2CallAdapterFactory.create()

    /**
     * Without a base URL: each API sets its own. Bodies of `@Serializable` types go through
     * kotlinx-serialization, all others through Moshi.
     */
    @Provides
    fun provideRetrofitBuilder(
        okHttpClient: OkHttpClient,
        json: Json,
        moshiConverterFactory: MoshiConverterFactory,
        callAdapterFactory: RxJava2CallAdapterFactory,
    ): Retrofit.Builder =
        Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(SerializableOrMoshiConverterFactory(json, moshiConverterFactory))
            .addCallAdapterFactory(callAdapterFactory)

    /** The shared instance on the newspaper's host. */
    @Provides
    @Singleton
    fun provideRetrofit(builder: Retrofit.Builder, configuration: Configuration): Retrofit =
        builder.baseUrl(configuration.newspaperUrl).build()

    /**
     * Each injection gets a new provider over the same CommonApiConfig; the provider keeps no
     * other state.
     */
    @Provides
    fun provideUserAgentProvider(commonApiConfig: CommonApiConfig): UserAgentProvider =
        CommonApiUserAgentProvider(commonApiConfig)
}
