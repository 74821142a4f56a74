/*
 * Declares the one call that loads a curated playlist.
 */
package com.oblera.publishing.hermes.core.network.curated

import com.oblera.publishing.hermes.core.network.curated.model.CuratedPlaylistEntity
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The curated playlist API; its base URL comes from [CuratedPlaylistConfiguration].
 */
interface CuratedPlaylistApiClient {

    /**
     * The whole relative URL is a single placeholder, so base URL plus path names the playlist;
     * each entry of params becomes one more query parameter.
     */
    @GET("{path}")
    suspend fun getCuratedPlaylist(
        @Path("path") path: String,
        @Query("client") client: String,
        @Query("subscriber") isSubscriber: Boolean,
        @QueryMap params: Map<String, String>,
    ): CuratedPlaylistEntity
}
