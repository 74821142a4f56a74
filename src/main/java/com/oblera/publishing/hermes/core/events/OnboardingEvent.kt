/*
 * Onboarding tracking events: a page view with a screen name and referrer, and an engagement that
 * also records which OnboardingEngagementButton was pressed.
 */
package com.oblera.publishing.hermes.core.events

import com.oblera.publishing.hermes.tracking.model.Event
import com.oblera.publishing.hermes.tracking.model.Referrer

sealed class OnboardingEvent : Event() {

    data class PageView(val screenName: String, val referrer: Referrer) : Event()

    data class Engagement(val screenName: String, val buttonType: OnboardingEngagementButton, val referrer: Referrer) : Event()

}
