/*
 * Maps a paywall mode string to one of four singleton variants, and answers whether the mode is
 * closed or login-only.
 */
package com.oblera.publishing.hermes.core.article.model

sealed class HermesPaywall(val value: String) {
    companion object {
        private const val CLOSED = "closed"
        private const val LOGIN = "login"
        private const val METERED = "metered"
        private const val OPEN = "open"

        /**
         * Matching is exact and case-sensitive; any other string throws IllegalArgumentException.
         */
        fun fromValue(value: String): HermesPaywall = when (value) {
            OPEN -> Open
            CLOSED -> Closed
            LOGIN -> Login
            METERED -> Metered
            else -> throw IllegalArgumentException("HermesPaywall can have only $OPEN, $METERED or $CLOSED value")
        }
    }

    /**
     * Variants are singletons, so this equality picks out exactly Closed; Open and Metered answer
     * false to both checks.
     */
    fun isClosed(): Boolean = this == Closed

    fun isLoginWalled(): Boolean = this == Login

    override fun toString(): String = "HermesPaywall(value=$value)"

    object Open : HermesPaywall(OPEN)
    object Closed : HermesPaywall(CLOSED)
    object Login : HermesPaywall(LOGIN)
    object Metered : HermesPaywall(METERED)
}
