/*
 * A single suspending contract that resolves a User to a subscription status.
 */
package com.oblera.publishing.hermes.access

import com.oblera.account.session.User
import com.oblera.publishing.hermes.auth.UserSubscriptionStatus

interface SubscriptionChecker {
    suspend fun isSubscriber(user: User): UserSubscriptionStatus
}
