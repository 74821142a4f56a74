package com.oblera.publishing.hermes.auth

/**
 * Profile of a signed-in user. Only name and varnishId have defaults; every other field must be
 * given, the nullable ones explicitly as null.
 */
data class UserDetails(
    val name: String = "",
    /**
     * User's old user id where it's available
     */
    val legacyId: String,
    /**
     * User's SPiD id
     */
    val uuid: String,

    /**
     * User's email address
     */
    val email: String,

    /**
     * User's subscription status.
     */
    val subscriptionStatus: UserSubscriptionStatus,

    /**
     * Raw JWT token. Null if not available.
     */
    val idJwt: String?,

    /**
     * id Jwt token creation timestamp, null if not available
     */
    val idJwtIatMillis: Long?,

    /**
     * id Jwt token expiration timestamp, null if not available
     */
    val idJwtExpMillis: Long?,

    /**
     * Varnish id of the user, null if not available
     */
    val varnishId: String? = null
)
