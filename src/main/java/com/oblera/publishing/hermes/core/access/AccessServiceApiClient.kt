package com.oblera.publishing.hermes.core.access

import com.oblera.publishing.hermes.core.access.model.AccessInfo
import com.oblera.publishing.hermes.core.access.model.ProductIds
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The access service: whether the signed-in user is entitled to the newspaper's products.
 */
interface AccessServiceApiClient {
    @GET("v1/access")
    suspend fun getProductsAccess(
        @Query("pids") productIds: ProductIds,
        @Query("spid_instance") spidInstance: String,
        @Query("source") source: String,
    ): Response<AccessInfo>
}
