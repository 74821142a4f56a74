package com.oblera.publishing.hermes.auth.jwt

import com.oblera.publishing.common.DateTimeProvider
import com.oblera.publishing.hermes.auth.UserAuthenticableApiProvider
import com.oblera.publishing.hermes.core.network.session.SessionServiceApi
import com.oblera.publishing.logger.Logger
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.concurrent.CancellationException

/**
 * Fetches fresh ID JWTs from the session service when needed.
 */
internal class IdJwtHandler(
    private val serviceApi: UserAuthenticableApiProvider<SessionServiceApi>,
    private val jwtClaimsDecoder: JwtClaimsDecoder,
    private val dateTimeProvider: DateTimeProvider,
) {

    internal data class IdJwt(
        val jwt: String,
        /**
         * The timestamp that this idJwt was issued at in epoch millis
         */
        val issuedAtMillis: Long,
        /**
         * The expiration time of the idJwt in epoch millis
         */
        val expirationTimeMillis: Long,
    )

    /**
     * For a given [idJwt], we will fetch a fresh one if it is missing or more than half of its duration has passed.
     */
    suspend fun refreshIdJwtIfNeeded(idJwt: IdJwt?): IdJwt? {
        return try {

            // A null idJwt makes this null rather than false, so a missing token is always
            // fetched. Only a present token still in its first half of life is returned unchanged.
            if (idJwt?.let(::shouldRefresh) == false) {
                // If idJwt needs no refresh, return current
                return idJwt
            }

            val getNewIdJwtResponse = serviceApi.getApi().frontendJwt()

            val freshIdJwt = getNewIdJwtResponse.idJwt

            // This decodes before the blank check, so a null or blank token logs a parse error and
            // its empty claims are then discarded.
            val (freshIssuedAt, freshExpirationTime) = jwtClaimsDecoder.decodeClaims(freshIdJwt)

            // The current token may itself be null here.
            if (freshIdJwt.isNullOrBlank()) {
                // If we can not store a new jwt (blank) then return current
                return idJwt
            }

            IdJwt(
                jwt = freshIdJwt,
                // in case iat (issue at time) claim is not present in the token, we will use current time
                issuedAtMillis = freshIssuedAt ?: dateTimeProvider.currentTimeMillis(),
                // in case exp (expiration time) claim is not present in the token, we will use issue time (or current time) + 365 days as a fallback option
                expirationTimeMillis = freshExpirationTime ?: calculateFallbackExpirationTime(
                    freshIssuedAt
                )
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.e(TAG, e) { "Failed to fetch idJwt" }
            // Any failure, including network errors, keeps the previous token, which may be null.
            idJwt
        }
    }

    private fun shouldRefresh(idJwt: IdJwt): Boolean {
        // This is half of the token's lifetime. For example, with iat 1000 and exp 3000, validity
        // is 1000, so a refresh is due once now passes 2000.
        val validity = (idJwt.expirationTimeMillis - idJwt.issuedAtMillis) / 2
        return moreThanHalfOfDurationPassed(idJwt.expirationTimeMillis, validity)
    }

    private fun moreThanHalfOfDurationPassed(expiration: Long, validityDuration: Long): Boolean {
        val now = dateTimeProvider.currentTimeMillis()
        return now > (expiration - validityDuration)
    }


    /**
     * Missing iat falls back to the current time, so the token gets 365 days from now.
     */
    private fun calculateFallbackExpirationTime(issuedAtMillis: Long?): Long {
        val instant = issuedAtMillis?.let(Instant::ofEpochMilli)
            ?: Instant.ofEpochMilli(dateTimeProvider.currentTimeMillis())
        return instant.plus(365, ChronoUnit.DAYS).toEpochMilli()
    }

    private companion object {
        val TAG = "[Auth] ${IdJwtHandler::class.simpleName}"
    }
}
