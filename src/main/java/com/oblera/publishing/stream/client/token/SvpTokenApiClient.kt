package com.oblera.publishing.stream.client.token

import com.oblera.publishing.stream.client.model.SvpToken
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The access token service: may the user play this asset at this access level?
 */
interface SvpTokenApiClient {

    @GET("{provider}/assets/{assetId}/token")
    suspend fun token(
        @Path("provider") provider: String,
        @Path("assetId") assetId: Long,
        @Query("access") access: String,
        @Query("appName") appName: String,
    ): Response<SvpToken>
}
