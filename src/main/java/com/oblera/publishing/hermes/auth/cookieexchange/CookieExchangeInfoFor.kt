package com.oblera.publishing.hermes.auth.cookieexchange

import java.net.URL

// Matches the domain itself or any of its subdomains, ignoring case.
internal fun URL.hasDomain(domain: String): Boolean =
    host.lowercase() == domain.lowercase() || host.endsWith(".$domain", ignoreCase = true)
