/*
 * Serializable model whose required string id makes decoding fail when missing.
 */
package com.oblera.publishing.hermes.live.api.model

import kotlinx.serialization.Serializable

@Serializable
data class Provider(
    val id: String,
)
