package com.oblera.publishing.hermes.playback.geoblock

import retrofit2.Response
import retrofit2.http.GET

/** The geo check pings: each answers 403 to a client outside its region. */
interface GeoBlockApi {
    @GET("geoblock/norway")
    suspend fun pingNorway(): Response<Unit>

    @GET("geoblock/eea")
    suspend fun pingEea(): Response<Unit>
}
