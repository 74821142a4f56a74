package com.oblera.publishing.hermes.auth

/**
 * The signed-in user as the app keeps it.
 */
data class HermesUser(
    val name: String,
    val legacyId: String,
    val uuid: String,
    val email: String,
    val subscriptionStatus: UserSubscriptionStatus,
    val jwt: JwtToken?,
) {
    val isProductSubscriber: Boolean
        get() = subscriptionStatus is UserSubscriptionStatus.Subscriber
}
