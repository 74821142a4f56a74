/*
 * Describes an editorial record without embedded assets; every field has a default, so an empty
 * JSON object yields one.
 */
package com.oblera.publishing.stream.client.model.editorial

import com.oblera.publishing.stream.client.model.HalLinks
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class EditorialEntity(
  val assetsIds: List<Long> = emptyList(),
  val key: String? = null,
  @Json(name = "_links")
  val links: HalLinks? = null
)
