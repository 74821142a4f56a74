/*
 * Checks how tracking events turn into referrers, both through the global Tracker feeding a
 * ReferrerStore and through each resolver called directly. The store holds a current and a
 * previous referrer. A newly resolved event becomes current and pushes the old current one to
 * previous. The first test shows that an event none of the store's resolvers maps leaves both
 * unchanged. Each resolver returns null for events outside its kind.
 */
package com.oblera.publishing.hermes.tracking

import com.oblera.publishing.hermes.pulse.store.ReferrerStore
import com.oblera.publishing.hermes.tracking.model.ArticleEvent
import com.oblera.publishing.hermes.tracking.model.ArticleEventData
import com.oblera.publishing.hermes.tracking.model.ArticleReferrer
import com.oblera.publishing.hermes.tracking.model.CollectionReferrer
import com.oblera.publishing.hermes.tracking.model.CommentsReferrer
import com.oblera.publishing.hermes.tracking.model.CommentsSimpleEvent
import com.oblera.publishing.hermes.tracking.model.EmptyCurrentData
import com.oblera.publishing.hermes.tracking.model.EventHermesPaywall
import com.oblera.publishing.hermes.tracking.model.FrontpageReferrer
import com.oblera.publishing.hermes.tracking.model.MediaManualStartEvent
import com.oblera.publishing.hermes.tracking.model.PageEvent
import com.oblera.publishing.hermes.tracking.model.TvListingReferrer
import com.oblera.publishing.hermes.tracking.model.TvEvent
import com.oblera.publishing.hermes.tracking.model.WebCollectionOnResumeEvent
import com.oblera.publishing.hermes.tracking.model.WebOnResumeEvent
import com.oblera.publishing.hermes.tracking.model.getUrlIfPresent
import com.oblera.publishing.hermes.tracking.resolvers.ArticleEventToReferrerResolver
import com.oblera.publishing.hermes.tracking.resolvers.CollectionsEventToReferrerResolver
import com.oblera.publishing.hermes.tracking.resolvers.SimpleEventToRefererResolver
import com.oblera.publishing.hermes.tracking.resolvers.TvListingEventToReferrerResolver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ReferrerTrackingTest {

    private val article = ArticleEventData(
        "a1", "https://news.example/a1", null, null, null, "Title", null, null, null, null,
        null, null, null, null, null, null, 10, listOf(), listOf(), EventHermesPaywall.OPEN,
        listOf(), null, null, null,
    )

    @Test
    fun `an article view tracked through Tracker becomes the current referrer and the page before the previous`() {
        val store = ReferrerStore(
            listOf(ArticleEventToReferrerResolver(), CollectionsEventToReferrerResolver()),
        )
        // Registers the store with the global Tracker. The test does not remove it again.
        Tracker.addTracker(store)

        Tracker.track(PageEvent.View(pageType = PageEvent.PageType.FrontPage, url = "https://news.example/", pulseTracking = null, screenId = "s1"))
        Tracker.track(ArticleEvent.View(article, screenId = "s2"))
        // Neither resolver of the store maps this event, since the collections resolver returns
        // null for it below. The asserts show that it moves neither referrer.
        Tracker.track(MediaManualStartEvent)

        assertEquals(ArticleReferrer(article), store.currentReferrer)
        assertEquals("https://news.example/a1", store.currentReferrer.getUrlIfPresent())
        // The front-page view became a FrontpageReferrer with its URL. The article view then
        // pushed it to previous.
        assertEquals(FrontpageReferrer("Frontpage", "frontpage", "https://news.example/"), store.previousReferrer)
    }

    @Test
    fun `collection events map to frontpage or listing referrers`() {
        val resolver = CollectionsEventToReferrerResolver()

        // A front-page web collection with no URL gets "" as its URL.
        assertEquals(
            FrontpageReferrer("Frontpage", "frontpage", ""),
            resolver.resolve(WebCollectionOnResumeEvent(url = null, isNewspaperUrlFrontpage = true)),
        )
        // Any other web collection gets the id "listing", the Collection page type and its URL as
        // given.
        assertEquals(
            CollectionReferrer("listing", "Listing", "listing", PageEvent.PageType.Collection, "u"),
            resolver.resolve(WebCollectionOnResumeEvent(url = "u", isNewspaperUrlFrontpage = false)),
        )
        // A section view uses its pageId "42" as the id and "sport" in place of the listing name
        // "Sport". It has no URL.
        val section = PageEvent.View(listingName = "Sport", pageType = PageEvent.PageType.Section, pageId = "42", pulseTracking = null, screenId = "s")
        assertEquals(
            CollectionReferrer("42", "Listing", "sport", PageEvent.PageType.Section, null),
            resolver.resolve(section),
        )
        assertNull(resolver.resolve(MediaManualStartEvent))
    }

    @Test
    fun `only convertible web pages and known markers make referrers`() {
        // A web page whose current data is EmptyCurrentData gives no article referrer.
        assertNull(ArticleEventToReferrerResolver().resolve(WebOnResumeEvent(EmptyCurrentData)))
        assertEquals(CommentsReferrer, SimpleEventToRefererResolver().resolve(CommentsSimpleEvent))
        assertNull(SimpleEventToRefererResolver().resolve(MediaManualStartEvent))
        // A TV listing view keeps its id, name, type and front-page flag in the referrer, with
        // "Listing" added.
        val tv = TvListingEventToReferrerResolver()
            .resolve(TvEvent.PageView.Listing("p", "Sport", "section", isFrontpage = false, screenId = "s"))
        assertEquals(TvListingReferrer("p", "Listing", "Sport", "section", isFrontpage = false), tv)
    }
}
