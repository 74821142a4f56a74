package com.oblera.publishing.hermes.core.article.model

/**
 * An article's paywall of a [type], shown to the reader or not.
 */
sealed class Paywall {
    abstract val type: PaywallType

    val isClosed: Boolean get() = type == PaywallType.Closed

    val isLoginWalled: Boolean get() = type == PaywallType.Login

    data class Hidden(override val type: PaywallType) : Paywall()

    data class Visible(override val type: PaywallType) : Paywall()
}
