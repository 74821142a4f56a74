/*
 * Bundles a product's access settings, and source appends .android to the newspaper id, so x
 * becomes x.android.
 */
package com.oblera.publishing.hermes.core.access.model

data class ProductAccessConfiguration(
    val spidInstance: SpidInstance,
    val ids: ProductIds,
    val subscriptionDetails: SubscriptionDetails,
    private val newspaperId: String,
) {
    val source = "$newspaperId.android"
}
