package com.oblera.publishing.hermes.auth.access

import com.oblera.publishing.hermes.auth.UserSubscriptionStatus

/**
 * Finds out whether the signed-in user subscribes; [cachedUserSubscription] is the status last
 * known, for when the answer can't be had.
 */
interface SubscriptionChecker {
    suspend fun isSubscriber(cachedUserSubscription: UserSubscriptionStatus?): UserSubscriptionStatus
}
