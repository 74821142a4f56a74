/*
 * Checks SdrnCreator and DefaultMediaAccessChecker against fake Authenticators that report one
 * fixed status, both through the deprecated property and as a one-element flow. runBlocking lets
 * the tests call the suspend functions directly.
 */
package com.oblera.publishing.hermes.auth

import com.oblera.publishing.hermes.auth.sdrn.SdrnCreator
import com.oblera.publishing.hermes.core.video.DefaultMediaAccessChecker
import com.oblera.publishing.hermes.core.video.DeniedReason
import com.oblera.publishing.hermes.core.video.MediaAccess
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The rules that read the user's auth status: the push SDRN and media access. */
class UserAuthRulesTest {

    /**
     * The flow emits the single status and completes, and clearSession does nothing.
     */
    private fun authenticator(status: UserAuthStatus) = object : Authenticator {
        @Deprecated("Use observeAuthStatus() or getDeterminedAuthStatus() instead")
        override val authStatus: UserAuthStatus? = status
        override fun observeAuthStatus(): Flow<UserAuthStatus> = flowOf(status)
        override fun clearSession() {}
    }

    /**
     * The second HermesUser argument is the value the SDRN appends.
     */
    private fun user(subscription: UserSubscriptionStatus) =
        UserAuthStatus.LoggedIn(HermesUser("Kim", "123", "u-1", "kim@news.example", subscription, null))

    @Test
    fun `the SDRN names a signed-in user only`() = runBlocking {
        val loggedIn = authenticator(user(UserSubscriptionStatus.NotSubscriber))
        // Worked example: the prefix "sdrn:x:user:" plus the user's "123" gives "sdrn:x:user:123".
        assertEquals("sdrn:x:user:123", SdrnCreator("sdrn:x:user:", loggedIn).create())
        // A logged-out user gets null, not the bare prefix.
        assertNull(SdrnCreator("sdrn:x:user:", authenticator(UserAuthStatus.LoggedOut)).create())
    }

    @Test
    fun `subscriber media needs a subscription, login media a login`() = runBlocking {
        // A "premium" flag needs a subscription and a "login" flag a login; a map without either
        // grants anyone access.
        val premium = mapOf("premium" to true, "login" to true)
        val login = mapOf("login" to true)
        val reader = DefaultMediaAccessChecker(authenticator(user(UserSubscriptionStatus.NotSubscriber)))
        // A Subscriber with an empty feature list still counts as subscribed.
        val subscriber = DefaultMediaAccessChecker(authenticator(user(UserSubscriptionStatus.Subscriber(emptyList()))))
        val anonymous = DefaultMediaAccessChecker(authenticator(UserAuthStatus.LoggedOut))

        // When both flags are set, the subscriber rule decides the denial reason.
        assertEquals(MediaAccess.Denied(DeniedReason.FOR_SUBSCRIBERS), reader.hasAccess(premium))
        assertEquals(MediaAccess.Granted, subscriber.hasAccess(premium))
        assertEquals(MediaAccess.Granted, reader.hasAccess(login))
        assertEquals(MediaAccess.Denied(DeniedReason.FOR_LOGGED_IN_USERS), anonymous.hasAccess(login))
        assertEquals(MediaAccess.Granted, anonymous.hasAccess(emptyMap()))
    }
}
