/*
 * Decides whether an article's paywall is shown. Product subscribers never see one. For everyone
 * else the paywall type decides, and the metered type asks the remaining-article counter.
 */
package com.oblera.publishing.hermes.core.paywall

import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.core.article.model.Element
import com.oblera.publishing.hermes.core.article.model.PaywallType
import com.oblera.publishing.hermes.core.paywall.counter.MeteredArticleCounter

class AboPaywallController(
    private val authenticator: Authenticator,
    private val articleCounter: MeteredArticleCounter,
) : PaywallController {
    override suspend fun isPaywallVisible(paywallType: PaywallType, elements: List<Element<*>>): Boolean {
        val userAuthStatus: UserAuthStatus = authenticator.getDeterminedAuthStatus()
        // The subscriber check comes first, so every paywall type is skipped for subscribers.
        if (userAuthStatus.isProductSubscriber) return false

        return when (paywallType) {
            PaywallType.Closed -> true
            PaywallType.Open -> false
            // Blocks once the allowance is spent: 0 remaining gives true, 1 gives false.
            PaywallType.Metered -> articleCounter.remainingArticles() <= 0
            PaywallType.Login -> true
        }
    }
}
