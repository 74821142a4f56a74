/*
 * Turns a TV listing page view into a TvListingReferrer and returns null for every other event,
 * including other TvEvent page views.
 */
package com.oblera.publishing.hermes.tracking.resolvers

import com.oblera.publishing.hermes.tracking.EventToReferrerResolver
import com.oblera.publishing.hermes.tracking.model.Event
import com.oblera.publishing.hermes.tracking.model.Referrer
import com.oblera.publishing.hermes.tracking.model.TvEvent
import com.oblera.publishing.hermes.tracking.model.TvListingReferrer

internal class TvListingEventToReferrerResolver : EventToReferrerResolver {

    override fun resolve(event: Event): Referrer? =
        if (event is TvEvent.PageView.Listing) {
            event.getTvListingReferrer()
        } else {
            null
        }
}

/**
 * The isFrontpage flag both picks the type, "Frontpage" when true and "Listing" when false, and is
 * stored on the referrer itself.
 */
private fun TvEvent.PageView.Listing.getTvListingReferrer(): TvListingReferrer =
    TvListingReferrer(
        id = pageId,
        type = if (isFrontpage) "Frontpage" else "Listing",
        name = pageName,
        pageType = pageType,
        isFrontpage = isFrontpage
    )
