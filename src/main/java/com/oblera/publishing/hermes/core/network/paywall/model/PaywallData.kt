/*
 * Middle layer of the paywall body, holding the required poster.
 */
package com.oblera.publishing.hermes.core.network.paywall.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaywallData(
    val poster: Poster,
)
