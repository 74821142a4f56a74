/*
 * Retrofit description of the follow API, with every call suspending under BASE_URL. Relations are
 * read and deleted per owner and user. A new relation is posted as a RelationItemEntity body that
 * carries its own owner. The two article calls share one path and differ only by the after
 * parameter.
 */
package com.oblera.follow.api

import com.oblera.follow.api.model.FollowedArticlesEntity
import com.oblera.follow.api.model.FollowedItemEntity
import com.oblera.follow.api.model.RelationItemEntity
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The follow API: each user's relations to the items they follow, under an owner (the newspaper). */
interface FollowApiClient {
    @GET("$BASE_URL{owner}/users/{userId}/relations")
    suspend fun followedItems(@Path("owner") owner: String, @Path("userId") userId: String): List<FollowedItemEntity>

    @POST("${BASE_URL}relations")
    suspend fun setRelation(@Body relation: RelationItemEntity)

    /**
     * The relation to delete is named by type, namespace, context and id as query parameters.
     * Retrofit leaves out a query parameter whose value is null, so a relation with no namespace
     * is deleted without one.
     */
    @DELETE("$BASE_URL{owner}/users/{userId}/relations")
    suspend fun removeRelation(
        @Path("owner") owner: String,
        @Path("userId") userId: String,
        @Query("type") type: String,
        @Query("namespace") namespace: String?,
        @Query("context") context: String,
        @Query("id") id: String,
    )

    @GET("$BASE_URL{owner}/users/{userId}/articles")
    suspend fun followedArticles(
        @Path("owner") owner: String,
        @Path("userId") userId: String,
        @Query("size") size: Int,
    ): FollowedArticlesEntity

    /** The articles published after the one whose [id] marks a point in time. */
    @GET("$BASE_URL{owner}/users/{userId}/articles")
    suspend fun followedArticlesAfter(
        @Path("owner") owner: String,
        @Path("userId") userId: String,
        @Query("size") size: Int,
        @Query("after") id: String,
    ): FollowedArticlesEntity

    companion object {
        const val BASE_URL = "https://follow.api.example/v1/"
    }
}
