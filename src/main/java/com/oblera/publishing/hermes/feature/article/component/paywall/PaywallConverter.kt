/*
 * Builds a PaywallComponentState from an article and its paywall component. User flags, username
 * and link come from the component, while the paywall state and tracking data come from the
 * article.
 */
package com.oblera.publishing.hermes.feature.article.component.paywall

import com.oblera.publishing.article.ComponentConverter
import com.oblera.publishing.hermes.core.article.component.PaywallComponent
import com.oblera.publishing.hermes.core.article.model.HermesArticle
import com.oblera.publishing.hermes.core.article.model.HermesPaywall
import com.oblera.publishing.hermes.tracking.model.SalesPosterEventData

internal class PaywallConverter: ComponentConverter<PaywallComponent, PaywallComponentState> {

    override suspend fun apply(
        article: HermesArticle,
        component: PaywallComponent,
        id: Any?
    ): PaywallComponentState {
        // Tracking data is derived from the whole article, not from the component.
        val salesPosterEventDataAdditional = SalesPosterEventData.fromHermesArticle(article)

        // The paywall state comes from the article's paywall type name, lowercased before lookup.
        // The article id and the caller's id pass through unchanged.
        return PaywallComponentState(
            articleId = article.id,
            isLoggedIn = component.isLoggedIn,
            isProductSubscriber = component.isProductSubscriber,
            username = component.username,
            hermesPaywall = HermesPaywall.fromValue(article.paywall.type.name.lowercase()),
            paywallUrl = component.url,
            salesPosterEventDataAdditional = salesPosterEventDataAdditional,
            id = id
        )
    }
}
