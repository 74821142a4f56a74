package com.oblera.publishing.hermes.core.configuration

import com.oblera.publishing.hermes.core.access.model.ProductAccessConfiguration

/**
 * The newspaper's settings that the shared parts of the app read; each app supplies one.
 */
interface Configuration {
    val newspaperId: String
    val newspaperUrl: String
    val companyName: String
    val country: Country
    val countryCode: String
    val sdrnId: String
    val spidConfig: SpidConfigurationSet
    val streamConfig: StreamConfig
    val commonApiConfig: CommonApiConfig
    val commentsConfig: CommentsConfig
    val productAccessConfiguration: ProductAccessConfiguration
    val linkpulseMblConfig: LinkpulseMblConfig
    val videoOverlayUrl: String?

    /**
     * URL prefixes whose requests carry the signed-in user's Varnish id.
     */
    val varnishIdAuthenticatedUrls: List<String>
    val simplifiedLoginPromptIntervalDays: Int
    val authenticationRedirectUrl: String
    val psiAppId: String
    val isDebug: Boolean
}
