package com.oblera.publishing.hermes.auth

/**
 * A determined auth status: a signed-in [user], or none.
 */
sealed class UserAuthStatus {
    data class LoggedIn(val user: HermesUser) : UserAuthStatus()

    object LoggedOut : UserAuthStatus()

    val isLoggedIn: Boolean
        get() = this is LoggedIn

    /**
     * True only for a signed-in user with a subscription.
     */
    val isProductSubscriber: Boolean
        get() = (this as? LoggedIn)?.user?.isProductSubscriber == true
}
