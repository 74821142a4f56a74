/*
 * Declares a Retrofit suspend endpoint that fetches a user's permissions from the privacy gateway,
 * and the serializable types its response is decoded into.
 */
package com.oblera.publishing.hermes.gateway.api

import kotlinx.serialization.Serializable
import retrofit2.http.GET
import retrofit2.http.Path

interface PrivacyGatewayApi {
    @GET("privacy/v2/{userType}/{publisher}/user/{sdrn}/permissions")
    suspend fun getPermissions(
        @Path("userType") userType: String,
        @Path("publisher") publisher: String,
        @Path("sdrn") userSdrn: String,
    ): PrivacyGatewayResponseEntity

    /**
     * Every field is nullable, so callers must handle null lists.
     */
    @Serializable
    data class PrivacyGatewayResponseEntity(
        val permissions: List<PermissionEntity>?,
    ) {
        @Serializable
        data class PermissionEntity(
            val purpose: String?,
            val data: List<String>?,
        )
    }

    companion object {
        const val PRIVACY_GATEWAY_URL = "https://user-permissions.example/"
        const val ANONYMOUS = "anonymous"
        const val REGISTERED = "schacc"
    }
}
