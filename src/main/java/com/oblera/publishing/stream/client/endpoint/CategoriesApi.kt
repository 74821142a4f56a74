package com.oblera.publishing.stream.client.endpoint

import com.oblera.publishing.stream.client.endpoint.parameters.category.CategoryAssetsParams
import com.oblera.publishing.stream.client.endpoint.parameters.category.CategoryParams
import com.oblera.publishing.stream.client.model.category.CategoryEntity
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Categories (shows, podcasts, series) of a provider.
 */
interface CategoriesApi {

    /** Every category of the provider. */
    @GET("/api/v1/{provider}/categories")
    suspend fun allCategories(@Path("provider") provider: String): List<CategoryEntity>

    @GET("/api/v1/{provider}/categories/{id}")
    suspend fun categories(
        @Path("provider") provider: String,
        @Path("id") id: Long,
        @QueryMap params: CategoryParams,
    ): CategoryEntity

    /** The category with its assets. */
    @GET("/api/v1/{provider}/categories/{id}/assets")
    suspend fun categoryAssets(
        @Path("provider") provider: String,
        @Path("id") id: Long,
        @QueryMap params: CategoryAssetsParams,
    ): CategoryEntity
}
