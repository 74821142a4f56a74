/*
 * Teaser engagement event pairing a referrer with a tracking payload map, which may be null.
 */
package com.oblera.publishing.hermes.core.events

import com.oblera.publishing.hermes.tracking.model.Event
import com.oblera.publishing.hermes.tracking.model.Referrer

data class TeaserEngagementFlexboxEvent(val trackingPayload: Map<String, Any>?, val referrer: Referrer) : Event()
