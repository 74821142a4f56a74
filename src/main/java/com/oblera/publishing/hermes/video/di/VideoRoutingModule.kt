package com.oblera.publishing.hermes.video.di

import com.oblera.publishing.hermes.core.configuration.StreamConfig
import com.oblera.publishing.hermes.playback.geoblock.GeoBlockModule
import com.oblera.publishing.hermes.new_ui.routing.routes.VideoRoute as InternalVideoRoute
import com.oblera.publishing.hermes.routing.RouteResolver
import com.oblera.publishing.hermes.routing.configuration.RouterConfiguration
import com.oblera.publishing.hermes.video.VideoRoute
import com.oblera.publishing.stream.client.endpoint.RelatedBffApi
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

/**
 * The video links in the router's set: `<schema>://video/{id}` and the internal `video:ID`; with the location
 * check that the videos' blocked states ask.
 */
@Module(includes = [GeoBlockModule::class, VideoActivityModule.Bindings::class])
object VideoRoutingModule {
    @Provides
    @IntoSet
    fun provideVideoRoute(routerConfiguration: RouterConfiguration, streamConfig: StreamConfig): RouteResolver =
        VideoRoute(routerConfiguration, streamConfig)

    @Provides
    @IntoSet
    fun provideInternalVideoRoute(routerConfiguration: RouterConfiguration): RouteResolver =
        InternalVideoRoute(routerConfiguration.schema)

    /** The video platform's related-videos service for front ends, which a brand that supports it asks instead. */
    @Provides
    fun provideRelatedBffApi(): RelatedBffApi = retrofit2.Retrofit.Builder()
        .baseUrl(RELATED_BFF_URL)
        .addConverterFactory(retrofit2.converter.moshi.MoshiConverterFactory.create())
        .build()
        .create(RelatedBffApi::class.java)

    private const val RELATED_BFF_URL = "https://svp.stream.oblera.media/bff/v1/"
}
