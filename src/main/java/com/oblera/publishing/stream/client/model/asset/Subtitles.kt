/*
 * Holds a nullable language and url plus an isDefault flag that falls back to false when it is
 * omitted.
 */
package com.oblera.publishing.stream.client.model.asset

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class Subtitles(
  val language: String?,
  val url: String?,
  val isDefault: Boolean = false
)
