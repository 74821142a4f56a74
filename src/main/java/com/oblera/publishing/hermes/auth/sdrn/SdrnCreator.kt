package com.oblera.publishing.hermes.auth.sdrn

import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus

/**
 * Builds the signed-in user's SDRN from the configured prefix, e.g. "sdrn:x:user:" and legacy id
 * "123" give "sdrn:x:user:123"; null when no one is signed in.
 */
class SdrnCreator(
    private val sdrnId: String,
    private val authenticator: Authenticator,
) {
    suspend fun create(): String? =
        (authenticator.getDeterminedAuthStatus() as? UserAuthStatus.LoggedIn)?.let { "$sdrnId${it.user.legacyId}" }
}
