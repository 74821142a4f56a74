/*
 * Page tracking events for viewing and leaving a page, with listing name, page type, id, URL,
 * categories and pulse tracking data held in the sealed base class.
 */
package com.oblera.publishing.hermes.tracking.model

sealed class PageEvent(
    val listingName: String = "",
    val pageType: PageType,
    val pageId: String? = null,
    val pulseTracking: EventPulseTracking?,
    val url: String? = null,
    val categories: List<String>? = null,
) : Event() {

    /**
     * View passes the shared fields to the base in a different order than it takes them, and adds
     * screen identity through PageNavigation.
     */
    class View(
        listingName: String = "",
        pageType: PageType,
        pageId: String? = null,
        url: String? = null,
        categories: List<String>? = null,
        pulseTracking: EventPulseTracking?,
        override val screenId: String,
        override val refreshState: EventPageRefreshState? = null,
    ) : PageEvent(listingName, pageType, pageId, pulseTracking, url, categories), PageNavigation

    /**
     * Leave adds engagement object data and, unlike View, does not implement PageNavigation.
     */
    class Leave(
        listingName: String = "",
        pageType: PageType,
        pageId: String? = null,
        url: String? = null,
        categories: List<String>? = null,
        pulseTracking: EventPulseTracking?,
        val engagementObjectData: EngagementObjectData,
    ) : PageEvent(listingName, pageType, pageId, pulseTracking, url, categories)

    /**
     * The value is not unique: eight types map to "Listing" and two to "Page", so a value cannot
     * be mapped back to a single type.
     */
    enum class PageType(val value: String) {
        FrontPage("Frontpage"),
        Search("Listing"),
        Section("Listing"),
        Author("Listing"),
        Story("Listing"),
        Tag("Listing"),
        Collection("Listing"),
        Blend("Listing"),
        AddFollowTopics("Listing"),
        EditFollowTopics("Page"),
        SettingsFollowTopics("Page")
    }
}
