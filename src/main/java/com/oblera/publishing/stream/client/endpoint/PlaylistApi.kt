/*
 * Fetches playlists by string id under the given provider. Each call is a suspend function with an
 * absolute path, so the client's own provider is not used.
 */
package com.oblera.publishing.stream.client.endpoint

import com.oblera.publishing.stream.client.endpoint.parameters.asset.Additional
import com.oblera.publishing.stream.client.model.playlist.Playlist
import com.oblera.publishing.stream.client.model.playlist.PlaylistList
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Curated playlists of a provider.
 */
interface PlaylistApi {

    /**
     * A null additional leaves the parameter out of the query.
     */
    @GET("/api/v1/{provider}/playlists/{id}")
    suspend fun playlist(
        @Path("provider") provider: String,
        @Path("id") id: String,
        @Query("additional") additional: Additional? = null,
    ): Playlist

    /** A playlist of playlists. */
    @GET("/api/v1/{provider}/playlist-lists/{id}")
    suspend fun list(
        @Path("provider") provider: String,
        @Path("id") id: String,
    ): PlaylistList
}
