package com.oblera.publishing.hermes.auth.access

import com.oblera.publishing.hermes.auth.access.model.AccessProduct
import com.oblera.publishing.hermes.auth.access.model.bestOf

/** Names from the brand's product list: the subscription label of the best product. */
class CommonAccountSubscriptionLabelsProvider(
    private val products: List<AccessProduct>,
) : AccountSubscriptionLabelsProvider {
    override fun getSubscriptionName(allowedFeatures: List<String>): String? =
        products.bestOf(allowedFeatures)?.subscriptionLabel
}
