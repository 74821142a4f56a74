/*
 * Maps restriction strings to a paywall state; the paywallType argument does not affect the
 * result.
 */
package com.oblera.publishing.hermes.core.paywall

import com.oblera.publishing.hermes.core.article.model.HermesPaywall

internal class AboPaywallStatusResolver : PaywallStatusResolver {
    override suspend fun resolve(restrictions: List<String>, paywallType: String): HermesPaywall {
        return when {
            // Checked before "metered", so a list holding both gives Closed, and an empty list
            // gives Open.
            restrictions.contains("closed") -> HermesPaywall.Closed
            restrictions.contains("metered") -> HermesPaywall.Metered
            else -> HermesPaywall.Open
        }
    }
}
