package com.oblera.publishing.hermes.core.network

import com.oblera.publishing.hermes.core.configuration.CommonApiConfig

/**
 * Web views send their own user agent followed by the app's client name, which tells the web
 * pages that they run inside the app. A user agent that already ends with it stays as it is.
 */
class CommonApiUserAgentProvider(private val commonApiConfig: CommonApiConfig) : UserAgentProvider {
    override fun getWebUserAgent(defaultUserAgent: String): String {
        val clientName = commonApiConfig.clientName
        return if (defaultUserAgent.endsWith(clientName)) defaultUserAgent else "$defaultUserAgent $clientName"
    }
}
