/*
 * Calls BlockedStateProvider.getBlockedVideoState with a fake Authenticator that always reports
 * one fixed status. The GeoBlockChecker is a proxy that fails on any call, and isGeoBlocked is
 * false. The result therefore depends only on the access map, the premium flag, the publish start
 * and the reader. Each state() call builds its own provider and blocks until the suspend call
 * returns.
 */
package com.oblera.publishing.hermes.playback.control

import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.HermesUser
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.auth.UserSubscriptionStatus
import com.oblera.publishing.hermes.core.playback.model.BlockedMediaState
import com.oblera.publishing.hermes.core.utils.HermesDateTimeProvider
import com.oblera.publishing.hermes.playback.geoblock.GeoBlockChecker
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** Which readers a video's access lets play it, before its location check. */
class BlockedStateProviderTest {

    @Test
    fun `a video for subscribers is paywalled for every reader but a subscriber`() {
        val access = mapOf("plus" to true)
        assertEquals(BlockedMediaState.PREMIUM, state(UserAuthStatus.LoggedOut, access))
        assertEquals(BlockedMediaState.PREMIUM, state(reader(UserSubscriptionStatus.NotSubscriber), access))
        // The subscriber's product list contains "plus", the key the video's access asks for, so
        // nothing is blocked.
        assertEquals(BlockedMediaState.NONE, state(reader(UserSubscriptionStatus.Subscriber(listOf("plus"))), access))
        // The premium flag alone paywalls the video, even with an empty access map.
        assertEquals(BlockedMediaState.PREMIUM, state(UserAuthStatus.LoggedOut, emptyMap(), isPremium = true))
    }

    @Test
    fun `a video for logged-in readers asks only for a login, and an access that is off asks nothing`() {
        assertEquals(BlockedMediaState.LOGIN, state(UserAuthStatus.LoggedOut, mapOf("login" to true)))
        // Any logged-in reader passes a login-only video, subscriber or not.
        assertEquals(BlockedMediaState.NONE, state(reader(UserSubscriptionStatus.NotSubscriber), mapOf("login" to true)))
        // Keys set to false ask for nothing, so even a logged-out reader plays the video.
        assertEquals(BlockedMediaState.NONE, state(UserAuthStatus.LoggedOut, mapOf("plus" to false, "login" to false)))
    }

    @Test
    fun `a video that has not started is upcoming, whatever it needs`() {
        // The publish start is in epoch seconds: the current milliseconds divided by 1000, plus
        // 3600, which is one hour ahead.
        val later = HermesDateTimeProvider.currentTimeMillis() / 1000 + 3600
        // A video that has not started yet is UPCOMING, even with subscriber access and a
        // logged-out reader.
        assertEquals(BlockedMediaState.UPCOMING, state(UserAuthStatus.LoggedOut, mapOf("plus" to true), publishStart = later))
    }

    /**
     * A logged-in user with the given subscription status. All other fields are fixed.
     */
    private fun reader(subscription: UserSubscriptionStatus) =
        UserAuthStatus.LoggedIn(HermesUser("Kari", "1", "u-1", "kari@sa.example", subscription, null))

    private fun state(status: UserAuthStatus, access: Map<String, Boolean>, isPremium: Boolean = false, publishStart: Long? = null) = runBlocking {
        // The geo checker fails on any call, so a passing test shows it was not consulted for
        // these inputs.
        BlockedStateProvider(unused(GeoBlockChecker::class.java), HermesDateTimeProvider, object : Authenticator {
            // The deprecated property still has to be overridden. It and the flow report the same
            // status.
            @Deprecated("Use observeAuthStatus() or getDeterminedAuthStatus() instead")
            override val authStatus: UserAuthStatus = status
            override fun observeAuthStatus() = flowOf(status)
            override fun clearSession() = Unit
        }).getBlockedVideoState(access, isPodcast = false, isGeoBlocked = false, publishStart = publishStart, isPremium = isPremium, provider = "sa")
    }

    /**
     * A proxy for interface type whose every method throws, naming the method that was called.
     */
    private fun <T> unused(type: Class<T>): T =
        type.cast(java.lang.reflect.Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ -> error("not asked: ${method.name}") })
}
