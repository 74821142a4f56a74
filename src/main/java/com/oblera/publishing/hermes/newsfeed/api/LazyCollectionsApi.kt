package com.oblera.publishing.hermes.newsfeed.api

import com.oblera.publishing.iris.model.BaseIrisObject
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Lazy collections: the teaser list of a collection whose page holds placeholders, then each
 * teaser by its source URL.
 */
interface LazyCollectionsApi {
    @GET
    suspend fun urls(
        @Url url: String,
        @Query("subscriber") isSubscriber: Boolean,
    ): LazyTeasersEntity

    @GET
    suspend fun teaser(@Url url: String): BaseIrisObject
}
