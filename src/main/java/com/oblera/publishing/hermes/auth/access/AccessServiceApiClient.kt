/*
 * Retrofit interface for the access service: one call returns access for a set of product ids, the
 * other returns user states keyed by merchant.
 */
package com.oblera.publishing.hermes.auth.access

import com.oblera.publishing.hermes.auth.access.model.AccessInfoEntity
import com.oblera.publishing.hermes.core.access.model.ProductIds
import com.oblera.publishing.hermes.auth.access.model.UserStatesEntity
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Interface representing a client for the Access Service API.
 */
interface AccessServiceApiClient {
    companion object {
        const val BASE_URL = "https://access.oblera.digital/"
    }

    /**
     * Returns the whole Response so the caller can inspect the status code as well as the body.
     */
    @GET("v1/access")
    suspend fun getProductsAccess(
        @Query("pids") productIds: ProductIds,
        @Query("spid_instance") spidInstance: String,
        @Query("source") source: String,
    ): Response<AccessInfoEntity>

    /**
     * Returns the parsed body directly, so a non-success status surfaces as an exception from
     * Retrofit.
     */
    @GET("v1/user-states")
    suspend fun userStates(
        @Query("spid_instance") spidInstance: String,
        @Query("source") source: String,
        @Query("merchantIds") merchantIds: String,
    ): UserStatesEntity
}
