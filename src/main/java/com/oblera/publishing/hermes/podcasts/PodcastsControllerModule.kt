package com.oblera.publishing.hermes.podcasts

import com.oblera.publishing.hermes.core.configuration.StreamConfig
import com.oblera.publishing.hermes.podcasts.shared.di.PodcastsSharedModule
import com.oblera.publishing.stream.client.OkHttpStreamClient
import com.oblera.publishing.stream.client.endpoint.CategoriesApi
import com.oblera.publishing.stream.client.endpoint.PlaylistApi
import com.oblera.publishing.stream.client.endpoint.RelatedApi
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * The app's Stream client for its own provider, and the APIs the podcasts read through it; the shared
 * podcast bindings are app-wide, as the podcast repository they feed is.
 */
@Module(includes = [PodcastsCommonModule::class, PodcastsSharedModule::class])
object PodcastsControllerModule {

    @Provides
    @Singleton
    fun provideOkHttpStreamClient(streamConfig: StreamConfig): OkHttpStreamClient =
        OkHttpStreamClient.Builder(streamConfig.provider, STREAM_CLIENT_ID).build()

    @Provides
    fun provideCategoriesApi(okHttpStreamClient: OkHttpStreamClient): CategoriesApi = okHttpStreamClient.categoriesApi

    @Provides
    fun providePlaylistApi(okHttpStreamClient: OkHttpStreamClient): PlaylistApi = okHttpStreamClient.playlistApi

    @Provides
    fun provideRelatedApi(okHttpStreamClient: OkHttpStreamClient): RelatedApi = okHttpStreamClient.relatedApi

    /** The client name the Stream API is told, as the Android Stream client gives it. */
    private const val STREAM_CLIENT_ID = "android-sdk-3.2.17"
}
