/*
 * Describes a web client by its id, redirect URL and covered domains, and urlHasDomain matches
 * URLs against those domains.
 */
package com.oblera.publishing.hermes.auth.cookieexchange

import java.net.URL

data class CookieExchangeInfo(
    val clientId: String,
    val redirectUrl: String,
    private val supportedDomains: List<String>,
) {
    /**
     * A null domain yields an empty list, so urlHasDomain is then false for every URL.
     */
    constructor(clientId: String, redirectUrl: String, supportedDomain: String?) : this(
        clientId = clientId,
        redirectUrl = redirectUrl,
        supportedDomains = supportedDomain?.let { listOf(it) } ?: emptyList(),
    )

    fun urlHasDomain(url: URL): Boolean =
        supportedDomains.any { url.hasDomain(it) }

    companion object
}
