/*
 * Tracking event that carries the paywall's PaywallHtmlData for reporting.
 */
package com.oblera.publishing.hermes.core.events

import com.oblera.publishing.hermes.core.paywall.model.PaywallHtmlData
import com.oblera.publishing.hermes.tracking.model.Event

class PaywallEvent(val paywallPulseData: PaywallHtmlData) : Event()
