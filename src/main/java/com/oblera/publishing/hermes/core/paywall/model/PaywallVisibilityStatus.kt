/*
 * Tells whether a paywall is shown; only the visible case carries the article id and paywall type.
 */
package com.oblera.publishing.hermes.core.paywall.model

internal sealed class PaywallVisibilityStatus {
    object Hidden: PaywallVisibilityStatus()
    data class Visible(val articleId: String, val paywallType: String): PaywallVisibilityStatus() {
        override fun toString(): String =
            "PaywallVisibilityStatus(articleId=$articleId, paywallType=$paywallType)"
    }
}
