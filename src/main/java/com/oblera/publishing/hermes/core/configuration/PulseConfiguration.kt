package com.oblera.publishing.hermes.core.configuration

/**
 * The newspaper's identities in Pulse, the tracking service.
 *
 * @param clientIdPremium the client id that events about premium articles carry
 * @param sendRenderAsWebEvent whether articles shown as web pages are tracked as well
 */
data class PulseConfiguration(
    val clientId: String,
    val clientIdPremium: String,
    val newsroomId: String,
    val siteId: String,
    val productTag: String,
    val productTagPremium: String,
    val publisherUrl: String,
    val frontPageId: String,
    val sendRenderAsWebEvent: Boolean = false,
)
