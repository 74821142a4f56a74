package com.oblera.publishing.hermes.tracking.model

/**
 * A page view: the screen it belongs to and, when known, why the page was shown again.
 */
interface PageNavigation {
    val screenId: String
    val refreshState: EventPageRefreshState?
}
