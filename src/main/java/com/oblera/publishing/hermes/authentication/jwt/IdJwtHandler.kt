/*
 * Keeps an ID JWT fresh. A token is returned unchanged until half of its lifetime has passed.
 * After that, a new token is fetched and its issued-at and expiry claims are decoded; missing
 * values default to now and to issued-at plus 365 days. A blank token or any failure other than
 * cancellation yields the previous token, which may be null.
 */
package com.oblera.publishing.hermes.authentication.jwt

import com.oblera.publishing.hermes.core.network.session.SessionServiceApi
import com.oblera.publishing.hermes.core.utils.DateTimeProvider
import com.oblera.publishing.logger.Logger
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlin.coroutines.cancellation.CancellationException

class IdJwtHandler(
    private val serviceApi: SessionServiceApi,
    private val jwtClaimsDecoder: JwtClaimsDecoder,
    private val dateTimeProvider: DateTimeProvider,
) {

    data class IdJwt(
        val jwt: String,
        val issuedAtMillis: Long,
        val expirationTimeMillis: Long,
    )

    suspend fun refreshIdJwtIfNeeded(idJwt: IdJwt?): IdJwt? {
        return try {
            // A null input always triggers a fetch.
            if (idJwt != null && !shouldRefresh(idJwt)) {
                return idJwt
            }
            val jwt = serviceApi.frontendJwt().idJwt
            // Decoding runs before the blank check; a null or malformed token decodes to null
            // claims rather than throwing.
            val claims = jwtClaimsDecoder.decodeClaims(jwt)
            val issuedAt = claims.issuedAtMillis
            val expirationTime = claims.expirationTimeMillis
            // A blank or null token keeps the previous token, even if that token is already stale.
            if (jwt.isNullOrBlank()) {
                idJwt
            } else {
                IdJwt(
                    jwt = jwt,
                    issuedAtMillis = issuedAt ?: dateTimeProvider.currentTimeMillis(),
                    expirationTimeMillis = expirationTime ?: calculateFallbackExpirationTime(issuedAt),
                )
            }
        } catch (ex: CancellationException) {
            // CancellationException is itself an Exception, so it must be caught first and
            // rethrown to let coroutine cancellation propagate.
            throw ex
        } catch (ex: Exception) {
            Logger.e(TAG, "Failed to fetch idJwt", ex)
            idJwt
        }
    }

    private fun shouldRefresh(idJwt: IdJwt): Boolean {
        // Example: issued at 0 and expiring at 1000 gives a half of 500, so a refresh happens once
        // the current time exceeds 500.
        val validityDuration = (idJwt.expirationTimeMillis - idJwt.issuedAtMillis) / 2
        return idJwt.expirationTimeMillis.moreThanHalfOfDurationPassed(validityDuration)
    }

    private fun Long.moreThanHalfOfDurationPassed(validityHalf: Long) =
        dateTimeProvider.currentTimeMillis() > this - validityHalf

    private fun calculateFallbackExpirationTime(issuedAtMillis: Long?): Long {
        val issuedAtInstant = Instant.ofEpochMilli(issuedAtMillis ?: dateTimeProvider.currentTimeMillis())
        return issuedAtInstant.plus(IdJwtHandler.COOKIE_MAX_AGE_DAYS, ChronoUnit.DAYS).toEpochMilli()
    }

    companion object {
        private val TAG = IdJwtHandler::class.java.simpleName

        private const val COOKIE_MAX_AGE_DAYS = 365L
    }
}
