/*
 * Makes a suspend call with an absolute path under the given provider. The answer is a bare list
 * of assets, and a null additional is left out of the query.
 */
package com.oblera.publishing.stream.client.endpoint

import com.oblera.publishing.stream.client.endpoint.parameters.asset.Additional
import com.oblera.publishing.stream.client.model.asset.AssetEntity
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Assets related to an asset.
 */
interface RelatedApi {

    @GET("/api/v1/{provider}/assets/{id}/related")
    suspend fun related(
        @Path("provider") provider: String,
        @Path("id") assetId: Long,
        @Query("additional") additional: Additional? = null,
    ): List<AssetEntity>
}
