/*
 * Holds the entitlement flag and allowed feature names, with a Moshi-generated adapter.
 */
package com.oblera.publishing.hermes.core.access.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccessInfo(
    val entitled: Boolean,
    val allowedFeatures: List<String>
)
