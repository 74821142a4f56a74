/*
 * Fetches one season's assets as an Rx Single. The relative path puts the call under the client's
 * own provider.
 */
package com.oblera.publishing.stream.client.endpoint

import com.oblera.publishing.stream.client.model.season.SeasonAssetsEntity
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Seasons of a series category.
 */
interface SeasonsApi {

    @GET("categories/{categoryId}/seasons/{seasonNumber}/assets")
    fun seasonWithAssets(
        @Path("categoryId") categoryId: Long,
        @Path("seasonNumber") seasonNumber: Int,
    ): Single<SeasonAssetsEntity>
}
