package com.oblera.publishing.hermes.playback.geoblock

import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/** The video platform's location check, which answers each ping by the reader's address. */
@Module
object GeoBlockModule {
    @Provides
    fun provideGeoBlockApi(okHttpClient: OkHttpClient): GeoBlockApi = Retrofit.Builder()
        .baseUrl(GEO_BLOCK_URL)
        .client(okHttpClient)
        .build()
        .create(GeoBlockApi::class.java)

    private const val GEO_BLOCK_URL = "https://geo.stream.oblera.media/"
}
