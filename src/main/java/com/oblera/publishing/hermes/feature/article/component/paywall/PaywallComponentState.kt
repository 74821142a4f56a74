/*
 * Immutable snapshot of one paywall component, holding login and subscriber flags, the resolved
 * paywall state, tracking data, and a username and link that may be null.
 */
package com.oblera.publishing.hermes.feature.article.component.paywall

import com.oblera.publishing.article.ComponentState
import com.oblera.publishing.hermes.core.article.model.HermesPaywall
import com.oblera.publishing.hermes.tracking.model.SalesPosterEventData

data class PaywallComponentState(
    val articleId: String,
    val isLoggedIn: Boolean,
    val isProductSubscriber: Boolean,
    val username: String?,
    val hermesPaywall: HermesPaywall,
    val salesPosterEventDataAdditional: SalesPosterEventData,
    val paywallUrl: String?,
    override val id: Any?
): ComponentState
