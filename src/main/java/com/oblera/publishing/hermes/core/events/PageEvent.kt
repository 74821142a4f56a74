/*
 * Page tracking events: View marks a page being shown, and Engagement adds the referrer, page view
 * id, stopwatch time and maximum scroll position. Both share a listing name, page type, optional
 * page id and optional PulseTracking.
 */
package com.oblera.publishing.hermes.core.events

import com.oblera.publishing.hermes.core.PulseTracking
import com.oblera.publishing.hermes.tracking.model.Event
import com.oblera.publishing.hermes.tracking.model.Referrer

sealed class PageEvent(val listingName: String = "", val pageType: PageType, val pageId: String? = null, val pulseTracking: PulseTracking?) : Event() {
    class View(listingName: String = "", pageType: PageType, pageId: String? = null, pulseTracking: PulseTracking?) : PageEvent(listingName, pageType, pageId, pulseTracking)
    class Engagement(
        listingName: String = "",
        pageType: PageType,
        pageId: String? = null,
        pulseTracking: PulseTracking?,
        val referrer: Referrer,
        val pageViewId: String,
        val stopWatchTime: Int,
        val scrollDepthMaxScrollPosition: Int
    ) : PageEvent(listingName, pageType, pageId, pulseTracking)

    enum class PageType(val value: String) {
        /**
         * Search and Section both map to "Listing", so value alone cannot tell them apart.
         */
        FrontPage("Frontpage"),
        Search("Listing"),
        Section("Listing")
    }
}
