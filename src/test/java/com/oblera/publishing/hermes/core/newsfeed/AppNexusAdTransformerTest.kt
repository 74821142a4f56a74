/*
 * Checks how AppNexusAdTransformer puts ad placements into a feed and tags them with the reader's
 * subscription status. A placement lands at its 1-based position in the resulting list, so
 * positions 2 and 3 give e1, p2, p3. A placement past the end is left out. apply returns an Rx
 * single that the tests block on. A feed that already holds a FeedAdModel must come back as the
 * same instance.
 */
package com.oblera.publishing.hermes.core.newsfeed

import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.HermesUser
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.auth.UserSubscriptionStatus
import com.oblera.publishing.hermes.core.RenderAsWeb
import com.oblera.publishing.hermes.core.article.model.Element
import com.oblera.publishing.hermes.core.newsfeed.model.HermesNewsfeed
import com.oblera.publishing.hermes.core.repository.model.FeedAdModel
import com.oblera.publishing.hermes.core.repository.model.PlacementAdModel
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/** Where the feed's ad placements go and what they learn about the reader. */
class AppNexusAdTransformerTest {

    /**
     * An Authenticator whose deprecated authStatus returns the given status; observeAuthStatus
     * emits nothing and clearSession does nothing, so the tests vary only authStatus.
     */
    private fun reader(status: UserAuthStatus?) = object : Authenticator {
        @Deprecated("Use observeAuthStatus() or getDeterminedAuthStatus() instead")
        override val authStatus: UserAuthStatus? = status
        override fun observeAuthStatus() = emptyFlow<UserAuthStatus>()
        override fun clearSession() = Unit
    }

    /**
     * A logged-in reader with a subscriber status, whose ads must report true.
     */
    private val subscriber = UserAuthStatus.LoggedIn(
        HermesUser("Kari", "1", "u-1", "kari@news.example", UserSubscriptionStatus.Subscriber(emptyList()), null),
    )
    /**
     * Placements at positions 2, 3 and 9 with the inv codes p2, p3 and p9; 9 lies past a
     * three-item feed.
     */
    private val placements = listOf(2, 3, 9).map { AdPlacement(it, "p$it", "banner", supportsNative = true) }

    private fun feed(vararg data: Any) = HermesNewsfeed(
        elements = data.mapIndexed { i, it -> Element.createOfAny("e${i + 1}", it) }, renderAsWeb = RenderAsWeb.False,
        backgroundColor = null to null, theme = null, toolbarBackgroundColor = null to null, toolbarBorderColor = null to null,
        title = null, restriction = null, pulseTracking = null, sponsoredAd = null,
    )

    /**
     * Lists each element as its placement's inv code if it is a placement ad, and otherwise as its
     * id.
     */
    private fun HermesNewsfeed.shown() = elements.map { (it.data as? PlacementAdModel)?.adPlacement?.invCode ?: it.id }

    @Test
    fun `ads go to their 1-based places in the fetched feed, those past its end are left out`() {
        val result = AppNexusAdTransformer(placements, reader(UserAuthStatus.LoggedOut)).apply(feed("a", "b", "c")).blockingGet()

        // Position 2 goes after e1 and position 3 right after p2; position 9 is dropped.
        assertEquals(listOf("e1", "p2", "p3", "e2", "e3"), result.shown())
        // A placement past the end ahead of one that fits leaves the latter its own ad.
        assertEquals(listOf("e1", "p2", "e2", "e3"), AppNexusAdTransformer(listOf(placements[2], placements[0]), reader(null)).apply(feed("a", "b", "c")).blockingGet().shown())
        // A logged-out reader leaves subscriptionStatus null on both placed ads.
        assertEquals(listOf(null, null), result.elements.mapNotNull { it.data as? PlacementAdModel }.map { it.subscriptionStatus })
    }

    @Test
    fun `a signed-in subscriber's ads know it, and a feed with its own ads is left as it is`() {
        val result = AppNexusAdTransformer(placements, reader(subscriber)).apply(feed("a", "b", "c")).blockingGet()
        // Both ads placed for the subscriber carry true.
        assertEquals(listOf(true, true), result.elements.mapNotNull { it.data as? PlacementAdModel }.map { it.subscriptionStatus })

        // An anonymous FeedAdModel subclass among the data is what gives this feed its own ads.
        val withOwnAds = feed("a", object : FeedAdModel("own", emptyList(), emptyList()) {}, "c")
        assertSame(withOwnAds, AppNexusAdTransformer(placements, reader(subscriber)).apply(withOwnAds).blockingGet())
    }
}
