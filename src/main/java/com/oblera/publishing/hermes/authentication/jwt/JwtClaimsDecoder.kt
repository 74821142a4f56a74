/*
 * Reads the issued-at and expiry claims of a JWT as epoch milliseconds. Any parse failure is
 * logged and yields both values as null. Each claim is also null on its own when it is absent.
 */
package com.oblera.publishing.hermes.authentication.jwt

import com.auth0.android.jwt.JWT
import com.oblera.publishing.logger.Logger

class JwtClaimsDecoder {

    data class JwtClaims(
        val issuedAtMillis: Long?,
        val expirationTimeMillis: Long?,
    )

    fun decodeClaims(jwt: String?): JwtClaims {
        return try {
            // A null input throws at !!, and the catch below turns that into null claims.
            val jwtObject = JWT(jwt!!)

            val issuedAt = jwtObject.issuedAt?.time
            val expirationTime = jwtObject.expiresAt?.time

            JwtClaims(
                issuedAtMillis = issuedAt,
                expirationTimeMillis = expirationTime,
            )
        } catch (e: Exception) {
            Logger.e(TAG, "JWT parsing error ", e)
            JwtClaims(
                issuedAtMillis = null,
                expirationTimeMillis = null,
            )
        }
    }

    companion object {

        private val TAG = JwtClaimsDecoder::class.java.simpleName
    }
}
