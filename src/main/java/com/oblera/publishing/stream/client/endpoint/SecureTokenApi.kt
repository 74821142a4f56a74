package com.oblera.publishing.stream.client.endpoint

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Tokens that make a secured stream URL playable; each answer is the token text.
 */
interface SecureTokenApi {

    @GET("{provider}/token/{assetId}")
    suspend fun premiumToken(
        @Path("provider") provider: String,
        @Path("assetId") assetId: Long,
        @Query("expires") expires: Long,
        @Query("token") token: String,
    ): String

    @GET("{provider}/token")
    suspend fun regularToken(
        @Path("provider") provider: String,
        @Query("acl") acl: String,
    ): String
}
