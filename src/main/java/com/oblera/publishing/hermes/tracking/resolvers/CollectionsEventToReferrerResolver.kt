/*
 * Maps collection-related events to referrers, either a frontpage referrer or a collection
 * referrer, and gives null for any other event. Web collection resume events choose by their
 * isNewspaperUrlFrontpage flag and get fixed "listing" values. Page views choose by their page
 * type and carry their own id, name and type into the referrer.
 */
package com.oblera.publishing.hermes.tracking.resolvers

import com.oblera.publishing.hermes.tracking.EventToReferrerResolver
import com.oblera.publishing.hermes.tracking.model.CollectionReferrer
import com.oblera.publishing.hermes.tracking.model.Event
import com.oblera.publishing.hermes.tracking.model.FrontpageReferrer
import com.oblera.publishing.hermes.tracking.model.PageEvent
import com.oblera.publishing.hermes.tracking.model.Referrer
import com.oblera.publishing.hermes.tracking.model.WebCollectionOnResumeEvent

internal class CollectionsEventToReferrerResolver : EventToReferrerResolver {
    override fun resolve(event: Event): Referrer? {
        if (event is WebCollectionOnResumeEvent) {
            // A missing url becomes an empty string, so referrers built from resume events never
            // get a null url.
            val url = event.url ?: ""
            return if (event.isNewspaperUrlFrontpage) {
                getFrontpageReferrer(url)
            } else {
                getListingReferrer(url)
            }
        } else if (event is PageEvent.View) {
            return when (event.pageType) {
                PageEvent.PageType.FrontPage -> getFrontpageReferrer(
                    frontpageUrl = event.url ?: "",
                )
                else -> event.toCollectionReferrer()
            }
        }
        return null
    }

    /**
     * Web resume events carry no page id or listing name, so fixed "listing" values fill them in
     * and the page type is always Collection.
     */
    private fun getListingReferrer(url: String): CollectionReferrer =
        CollectionReferrer(
            pageId = "listing",
            type = "Listing",
            name = "listing",
            pageType = PageEvent.PageType.Collection,
            url = url,
        )

    private fun getFrontpageReferrer(frontpageUrl: String): FrontpageReferrer =
        FrontpageReferrer(
            type = "Frontpage",
            name = "frontpage",
            url = frontpageUrl,
        )

    /**
     * Only the name is changed: it is lowercased, so a listing name "Sport" becomes "sport".
     * Unlike the frontpage branch, a null url is passed on as null.
     */
    private fun PageEvent.View.toCollectionReferrer(): CollectionReferrer =
        CollectionReferrer(
            pageId = pageId,
            type = "Listing",
            name = listingName.lowercase(),
            pageType = pageType,
            url = url,
        )
}
