package com.oblera.publishing.hermes.auth

/**
 * The user's id JWT with its issue and expiry times.
 */
data class JwtToken(
    val token: String,
    val issuedAtMillis: Long,
    val expirationTimeMillis: Long,
)
