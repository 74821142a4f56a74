package com.oblera.publishing.hermes.core.paywall

import com.oblera.publishing.hermes.core.article.model.Element
import com.oblera.publishing.hermes.core.article.model.PaywallType

/**
 * Decides whether the current user sees an article's paywall.
 */
interface PaywallController {
    suspend fun isPaywallVisible(paywallType: PaywallType, elements: List<Element<*>>): Boolean
}
