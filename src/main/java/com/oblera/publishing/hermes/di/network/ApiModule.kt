/*
 * Each method points the injected Retrofit builder at one base URL, builds Retrofit and creates
 * the interface's client; none is scoped, so each injection builds anew.
 */
package com.oblera.publishing.hermes.di.network

import com.oblera.publishing.hermes.core.access.AccessServiceApiClient
import com.oblera.publishing.hermes.core.network.ads.ContentBoardAdApi
import com.oblera.publishing.hermes.core.network.mypage.MyPageApiClient
import com.oblera.publishing.hermes.core.network.mypage.MyPageService
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

/** The HTTP APIs that each live on a host of their own. */
@Module
object ApiModule {

    /**
     * The base URL comes from a constant on ContentBoardAdApi.
     */
    @Provides
    fun provideContentBoardAdsApiClient(builder: Retrofit.Builder): ContentBoardAdApi =
        builder.baseUrl(ContentBoardAdApi.BASE_URL).build().create(ContentBoardAdApi::class.java)

    /**
     * The access service's host is written in the call rather than taken from a constant on the
     * interface.
     */
    @Provides
    fun provideAccessServiceApi(builder: Retrofit.Builder): AccessServiceApiClient =
        builder.baseUrl("https://access.service.example/").build().create(AccessServiceApiClient::class.java)

    @Provides
    fun provideMyPageApiClient(builder: Retrofit.Builder): MyPageApiClient =
        builder.baseUrl(MyPageApiClient.BASE_URL).build().create(MyPageApiClient::class.java)

    /**
     * Wraps the client that provideMyPageApiClient builds.
     */
    @Provides
    fun provideMyPageService(myPageApiClient: MyPageApiClient): MyPageService = MyPageService(myPageApiClient)
}
