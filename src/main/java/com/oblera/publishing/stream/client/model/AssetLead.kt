/*
 * Model holding a single Long id, serializable by both kotlinx.serialization and Moshi.
 */
package com.oblera.publishing.stream.client.model

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class AssetLead(val id: Long)
