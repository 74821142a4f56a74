package com.oblera.publishing.hermes.core.events

import com.oblera.publishing.hermes.core.paywall.model.PaywallHtmlData
import com.oblera.publishing.hermes.tracking.model.Event

/*
 * Passes relevant event data from paywall for tracking.
 */
class PaywallLoginButtonEvent(val paywallPulseData: PaywallHtmlData) : Event()
