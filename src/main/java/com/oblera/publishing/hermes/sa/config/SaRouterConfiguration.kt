package com.oblera.publishing.hermes.sa.config

import com.oblera.publishing.hermes.routing.configuration.RouterConfiguration
import javax.inject.Inject

/**
 * The SA app's links: the "hermes" schema that its own links use, and the newspaper's web domain,
 * whose article pages open natively and whose other pages open in the app's web view.
 */
class SaRouterConfiguration @Inject constructor() : RouterConfiguration(
    schema = "hermes",
    internallySupportedWebDomains = listOf("aftenbladet.no"),
    internallySupportedNativeDomains = listOf("aftenbladet.no"),
    cnpArticleUrlRegex = "/article/([0-9a-zA-Z]+)",
)
