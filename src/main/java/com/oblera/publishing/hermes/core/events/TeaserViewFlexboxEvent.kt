/*
 * Teaser view event carrying a non-null tracking payload map.
 */
package com.oblera.publishing.hermes.core.events

import com.oblera.publishing.hermes.tracking.model.Event

data class TeaserViewFlexboxEvent(val trackingPayload: Map<String, Any>) : Event()
