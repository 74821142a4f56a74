/*
 * Serializable access result: an entitled flag plus allowed feature names.
 */
package com.oblera.publishing.hermes.auth.access.model

import kotlinx.serialization.Serializable

@Serializable
data class AccessInfoEntity(
    val entitled: Boolean,
    val allowedFeatures: List<String>,
)
