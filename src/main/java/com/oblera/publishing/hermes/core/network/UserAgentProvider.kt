package com.oblera.publishing.hermes.core.network

/**
 * The user agent that the app's web views send.
 */
interface UserAgentProvider {
    /** The user agent for a web view whose own (default) user agent is [defaultUserAgent]. */
    fun getWebUserAgent(defaultUserAgent: String): String
}
