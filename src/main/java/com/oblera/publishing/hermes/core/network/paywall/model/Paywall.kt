/*
 * Top-level paywall body whose only required field wraps the paywall data.
 */
package com.oblera.publishing.hermes.core.network.paywall.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Paywall(
    val data: PaywallData,
)
