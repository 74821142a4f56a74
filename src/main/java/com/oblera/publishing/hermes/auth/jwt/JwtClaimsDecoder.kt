/*
 * Decodes a JWT's iat and exp claims into epoch millis, and logs an error and returns all-null
 * claims when the token cannot be parsed.
 */
package com.oblera.publishing.hermes.auth.jwt

import com.auth0.android.jwt.JWT
import com.oblera.publishing.logger.Logger

internal class JwtClaimsDecoder {


    fun decodeClaims(jwt: String?): JwtClaims {
        return try {
            // A null jwt throws here through !!, so it ends up in the catch like any malformed
            // token.
            val decodedJwt = JWT(jwt!!)

            JwtClaims(
                issuedAtMillis = decodedJwt.issuedAt?.time,
                expirationTimeMillis = decodedJwt.expiresAt?.time)

        } catch (e: Exception) {
            // cannot parse jwt -> cannot extract values
            Logger.e(TAG, e) { "JWT parsing error " }
            JwtClaims(issuedAtMillis = null, expirationTimeMillis = null)
        }
    }

    internal data class JwtClaims(
        val issuedAtMillis: Long?,
        val expirationTimeMillis: Long?,
    )

    private companion object {
        val TAG = "[Auth] ${JwtClaimsDecoder::class.simpleName}"
    }


}
