package com.oblera.publishing.hermes.auth.cookieexchange

import java.net.URL

/** The web clients whose cookies a URL needs: the first whose domains hold the URL's host. */
class CookieExchangeInfoFor(private val infos: List<CookieExchangeInfo>) {
    fun getFor(url: URL): CookieExchangeInfo? = infos.firstOrNull { it.urlHasDomain(url) }
}

// Matches the domain itself or any of its subdomains, ignoring case.
internal fun URL.hasDomain(domain: String): Boolean =
    host.lowercase() == domain.lowercase() || host.endsWith(".$domain", ignoreCase = true)
