package com.oblera.publishing.hermes.auth.access

import com.oblera.publishing.hermes.auth.access.model.AccessProduct
import com.oblera.publishing.hermes.auth.access.model.bestOf

/**
 * Labels from the brand's product list: the best product's Pulse label, else its subscription
 * label; empty when no feature is one of the products.
 */
class CommonPulseSubscriptionLabelsProvider(
    private val products: List<AccessProduct>,
) : PulseSubscriptionLabelsProvider {
    override fun getPulseLabel(allowedFeatures: List<String>): String =
        products.bestOf(allowedFeatures)?.let { it.pulseLabel ?: it.subscriptionLabel }.orEmpty()
}
