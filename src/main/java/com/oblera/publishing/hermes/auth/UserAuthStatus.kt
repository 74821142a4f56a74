package com.oblera.publishing.hermes.auth

/**
 * A determined auth status: a signed-in [user], or none.
 */
sealed class UserAuthStatus {
    data class LoggedIn(val user: HermesUser) : UserAuthStatus() {
        /** The user as the screens and trackers read it. */
        val userDetails: UserDetails
            get() = UserDetails(
                name = user.name,
                legacyId = user.legacyId,
                uuid = user.uuid,
                email = user.email,
                subscriptionStatus = user.subscriptionStatus,
                idJwt = user.jwt?.token,
                idJwtIatMillis = user.jwt?.issuedAtMillis,
                idJwtExpMillis = user.jwt?.expirationTimeMillis,
            )
    }

    object LoggedOut : UserAuthStatus()

    val isLoggedIn: Boolean
        get() = this is LoggedIn

    /**
     * True only for a signed-in user with a subscription.
     */
    val isProductSubscriber: Boolean
        get() = (this as? LoggedIn)?.user?.isProductSubscriber == true
}
