package com.oblera.publishing.hermes.di.network

import com.oblera.publishing.hermes.core.network.ads.ContentBoardAdApi
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

/** The HTTP APIs that each live on a host of their own. */
@Module
object ApiModule {

    @Provides
    fun provideContentBoardAdsApiClient(builder: Retrofit.Builder): ContentBoardAdApi =
        builder.baseUrl(ContentBoardAdApi.BASE_URL).build().create(ContentBoardAdApi::class.java)
}
