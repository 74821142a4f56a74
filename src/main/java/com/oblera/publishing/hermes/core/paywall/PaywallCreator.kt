package com.oblera.publishing.hermes.core.paywall

import com.oblera.publishing.hermes.core.article.model.Element
import com.oblera.publishing.hermes.core.article.model.Paywall
import com.oblera.publishing.hermes.core.article.model.PaywallType

/**
 * The paywall of an article page: open without entitlement labels, else of the type the page
 * names (closed when it names none it knows), shown or hidden as [paywallController] decides.
 */
class PaywallCreator(
    private val paywallController: PaywallController,
) {
    suspend fun createPaywall(
        entitlementLabels: List<String>,
        paywallType: String?,
        items: List<Element<*>>,
    ): Paywall {
        val type =
            if (entitlementLabels.isEmpty()) {
                PaywallType.Open
            } else {
                PaywallType.entries.firstOrNull { it.name.equals(paywallType, ignoreCase = true) } ?: PaywallType.Closed
            }
        return if (paywallController.isPaywallVisible(type, items)) Paywall.Visible(type) else Paywall.Hidden(type)
    }
}
