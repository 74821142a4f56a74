package com.oblera.publishing.hermes.podcasts

import com.oblera.publishing.stream.client.OkHttpStreamClient
import com.oblera.publishing.stream.client.endpoint.AssetsApi
import dagger.Module
import dagger.Provides

/** The Stream assets API of the podcasts, from the app's Stream client. */
@Module
class PodcastsCommonModule {

    @Provides
    fun provideAssetsApiClient(okHttpStreamClient: OkHttpStreamClient): AssetsApi = okHttpStreamClient.assetsApi
}
