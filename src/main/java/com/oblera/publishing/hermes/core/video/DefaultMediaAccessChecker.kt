/*
 * Resolves whether a media item may be played by comparing its access flags with the user's
 * resolved auth status. The subscriber requirement is checked before the login requirement.
 */
package com.oblera.publishing.hermes.core.video

import com.oblera.publishing.hermes.auth.Authenticator
import javax.inject.Inject

/**
 * Determines if user can access video based on information in file manifest and user's auth state.
 */
class DefaultMediaAccessChecker @Inject constructor(private val authenticator: Authenticator) : MediaAccessChecker {

    override suspend fun hasAccess(access: Map<String, Boolean>): MediaAccess {
        val user = authenticator.getDeterminedAuthStatus()

        // Checked first, so a subscriber-only item denies logged-in non-subscribers.
        if (access.isRestrictedToSubscribers()) {
            return if (user.isProductSubscriber) {
                MediaAccess.Granted
            } else {
                MediaAccess.Denied(DeniedReason.FOR_SUBSCRIBERS)
            }
        }

        if (access.getLogin()) {
            // Subscribers also count as satisfying a login requirement.
            return if (user.isProductSubscriber || user.isLoggedIn) {
                MediaAccess.Granted
            } else {
                MediaAccess.Denied(DeniedReason.FOR_LOGGED_IN_USERS)
            }
        }
        // Reached when neither requirement applies, so the item is open to everyone.
        return MediaAccess.Granted
    }
}
