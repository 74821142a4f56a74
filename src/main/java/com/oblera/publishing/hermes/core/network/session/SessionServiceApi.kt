package com.oblera.publishing.hermes.core.network.session

import kotlinx.serialization.Serializable
import retrofit2.http.GET

/**
 * The login session service, called with the user's session.
 */
interface SessionServiceApi {

    /** A fresh id-jwt for the logged-in user, for the app's own back ends. */
    @GET("v2/frontend/jwt")
    suspend fun frontendJwt(): FrontendJwtResponse

    /** Null or blank when the session gives no token. */
    @Serializable
    data class FrontendJwtResponse(
        val idJwt: String? = null,
    )
}
