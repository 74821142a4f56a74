/*
 * Models the three outcomes of a token request and lets callers collapse them to a token or null.
 */
package com.oblera.publishing.stream.client.token

import com.oblera.publishing.logger.Logger
import com.oblera.publishing.stream.client.model.SvpToken

sealed class GenerateTokenResult {
    /**
     * Only Generated yields a token; the other two cases log their message and return null, so
     * callers that need the reason must match on the subtype instead.
     */
    fun getTokenOrNull(): SvpToken? = when (this) {
        is Generated -> {
            Logger.d(TAG) { "Retrieved token: $token" }
            token
        }
        is NoAccess -> {
            Logger.d(TAG) { "Access denied: $message" }
            null
        }
        is GenerationError -> {
            Logger.d(TAG) { "Error while getting token $message" }
            null
        }
    }

    data class Generated(val token: SvpToken) : GenerateTokenResult()

    data class NoAccess(val access: String, val message: String?) : GenerateTokenResult()

    data class GenerationError(val message: String?) : GenerateTokenResult()

    private companion object {
        private const val TAG = "GenerateTokenResult"
    }
}
