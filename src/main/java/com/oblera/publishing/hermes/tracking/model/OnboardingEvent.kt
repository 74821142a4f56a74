/*
 * Tracking events for onboarding: a page view that carries screen identity and an optional refresh
 * state through PageNavigation, and a button engagement on a named screen.
 */
package com.oblera.publishing.hermes.tracking.model

import com.oblera.publishing.hermes.core.events.OnboardingEngagementButton

sealed class OnboardingEvent : Event() {
    data class PageView(
        val screenName: String,
        override val screenId: String,
        override val refreshState: EventPageRefreshState? = null,
    ) :
        Event(), PageNavigation

    data class Engagement(val screenName: String, val buttonType: OnboardingEngagementButton) :
        Event()
}
