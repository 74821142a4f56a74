package com.oblera.publishing.hermes.auth.access

import com.oblera.publishing.hermes.auth.access.model.ProductAccessInfo

/** The brand's access-service products and the labels that Pulse and the account screen give them. */
data class ProductAccessConfiguration(
    val productAccessConfiguration: ProductAccessInfo,
    val pulseSubscriptionLabelsProvider: PulseSubscriptionLabelsProvider,
    val accountSubscriptionLabelsProvider: AccountSubscriptionLabelsProvider,
)
