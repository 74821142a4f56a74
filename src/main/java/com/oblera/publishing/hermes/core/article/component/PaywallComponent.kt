/*
 * Describes an article's paywall block, defaulting to a logged-out non-subscriber with no username
 * or url.
 */
package com.oblera.publishing.hermes.core.article.component

data class PaywallComponent(
    val isLoggedIn: Boolean = false,
    val isProductSubscriber: Boolean = false,
    val username: String? = null,
    val url: String? = null,
) : Component(
    type = TYPE,
    requires = REQUIRES_DEFAULT,
    fallbackFor = FALLBACK_FOR_DEFAULT
) {
    companion object {
        const val TYPE = "paywall"
    }
}
