/*
 * Describes an editorial response whose _embedded object is required, while assetsIds defaults to
 * an empty list and key and _links default to null.
 */
package com.oblera.publishing.stream.client.model.editorial

import com.oblera.publishing.stream.client.model.HalLinks
import com.oblera.publishing.stream.client.model.asset.AssetsListResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class EditorialAssetsEntity(
  @Json(name = "_embedded")
  val embedded: AssetsListResponse,
  val assetsIds: List<Long> = emptyList(),
  val key: String? = null,
  @Json(name = "_links")
  val links: HalLinks? = null
)
