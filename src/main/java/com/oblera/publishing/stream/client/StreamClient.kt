/*
 * Groups the endpoint interfaces of one provider's Stream API. OkHttpStreamClient backs each
 * property with a Retrofit proxy, and all of them share one base URL and interceptor.
 */
package com.oblera.publishing.stream.client

import com.oblera.publishing.stream.client.endpoint.AssetsApi
import com.oblera.publishing.stream.client.endpoint.CategoriesApi
import com.oblera.publishing.stream.client.endpoint.PlaylistApi
import com.oblera.publishing.stream.client.endpoint.RelatedApi
import com.oblera.publishing.stream.client.endpoint.SeasonsApi

/**
 * The Stream (video and podcast) API of one provider.
 */
interface StreamClient {
    val assetsApi: AssetsApi
    val categoriesApi: CategoriesApi
    val playlistApi: PlaylistApi
    val relatedApi: RelatedApi
    val seasonsApi: SeasonsApi
}
