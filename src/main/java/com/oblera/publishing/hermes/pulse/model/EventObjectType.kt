package com.oblera.publishing.hermes.pulse.model

/**
 * Kind of the object a Pulse event is about; nameType is its Pulse "@type".
 */
enum class EventObjectType(val nameType: String) {
    PAGE("Page"),
    LISTING("Listing"),
    FRONTPAGE("Frontpage"),
    ARTICLE("Article"),
    SALESPOSTER("SalesPoster"),
}

/**
 * The Pulse "@type" of an event.
 */
enum class EventType(val typeName: String) {
    VIEW("View"),
    ENGAGEMENT("Engagement"),
    LEAVE("Leave"),
}

/**
 * The page an event happened on, as the "page" entry of its object.
 */
data class ObjectPageData(
    val fullObjectId: String,
    val type: String,
    val url: String?,
    val title: String,
)

/**
 * A component seen on the page, and when.
 */
data class EngagementComponentView(val id: String, val trackedTimestamp: Long)
