/*
 * Holds the single required html string of a paywall response body.
 */
package com.oblera.publishing.hermes.core.network.paywall.chameleon.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChameleonPaywallResponse(
    val html: String,
)
