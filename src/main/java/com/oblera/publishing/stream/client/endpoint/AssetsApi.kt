/*
 * Offers the asset calls in both Rx and suspend forms. The three calls with relative paths go to
 * the client's own provider, and the two with absolute paths go to the organization or provider
 * they are given.
 */
package com.oblera.publishing.stream.client.endpoint

import com.oblera.publishing.stream.client.endpoint.parameters.asset.Additional
import com.oblera.publishing.stream.client.endpoint.parameters.asset.AssetsParams
import com.oblera.publishing.stream.client.model.EmbeddedResponse
import com.oblera.publishing.stream.client.model.asset.AssetEntity
import com.oblera.publishing.stream.client.model.asset.AssetsListResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Assets of the Stream API. Relative paths are the client's provider's ("/api/v1/{provider}/"); the
 * calls that name a provider give the whole path.
 */
interface AssetsApi {

    /**
     * A null additional leaves the parameter out of the query.
     */
    @GET("assets/{id}")
    fun asset(@Path("id") id: Long, @Query("additional") additional: Additional? = null): Single<AssetEntity>

    /**
     * Only the AssetsParams properties that were set become query parameters.
     */
    @GET("assets")
    fun assets(@QueryMap params: AssetsParams): Single<EmbeddedResponse<AssetsListResponse>>

    @GET("assets")
    suspend fun suspendAssets(@QueryMap params: AssetsParams): EmbeddedResponse<AssetsListResponse>

    /**
     * Same path as asset(id), but under the given organization and as a suspend call.
     */
    @GET("/api/v1/{organization}/assets/{identity}")
    suspend fun asset(
        @Path("organization") organization: String,
        @Path("identity") identity: Long,
        @Query("additional") additional: Additional? = null,
    ): AssetEntity

    @GET("/api/v1/{provider}/assets")
    suspend fun searchAssets(
        @Path("provider") provider: String,
        @QueryMap params: AssetsParams,
    ): EmbeddedResponse<AssetsListResponse>
}
