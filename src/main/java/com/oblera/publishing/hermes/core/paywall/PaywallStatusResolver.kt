package com.oblera.publishing.hermes.core.paywall

import com.oblera.publishing.hermes.core.article.model.HermesPaywall

/**
 * Implementations turn an article's restriction strings and paywall type into a HermesPaywall.
 */
internal interface PaywallStatusResolver {
    /**
     * fetch the status for a given paywall (by restriction)
     */
    suspend fun resolve(restrictions: List<String>, paywallType: String): HermesPaywall
}
