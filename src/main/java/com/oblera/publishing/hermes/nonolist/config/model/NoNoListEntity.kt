/*
 * Serializable entry pairing an optional id and error text with URL pattern strings.
 */
package com.oblera.publishing.hermes.nonolist.config.model

import kotlinx.serialization.Serializable

@Serializable
internal data class NoNoListEntity(
    val id: String? = "",
    val errorText: String? = "",
    val urlsPatterns: List<String> = emptyList()
)
