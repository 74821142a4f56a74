package com.oblera.publishing.hermes.podcasts

import com.oblera.publishing.hermes.core.configuration.StreamConfig
import com.oblera.publishing.stream.client.OkHttpStreamClient
import com.oblera.publishing.stream.client.endpoint.CategoriesApi
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/** The app's Stream client for its own provider, and the APIs the podcasts read through it. */
@Module(includes = [PodcastsCommonModule::class])
object PodcastsControllerModule {

    @Provides
    @Singleton
    fun provideOkHttpStreamClient(streamConfig: StreamConfig): OkHttpStreamClient =
        OkHttpStreamClient.Builder(streamConfig.provider, STREAM_CLIENT_ID).build()

    @Provides
    fun provideCategoriesApi(okHttpStreamClient: OkHttpStreamClient): CategoriesApi = okHttpStreamClient.categoriesApi

    /** The client name the Stream API is told, as the Android Stream client gives it. */
    private const val STREAM_CLIENT_ID = "android-sdk-3.2.17"
}
