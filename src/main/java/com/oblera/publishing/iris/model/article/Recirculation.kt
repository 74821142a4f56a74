/*
 * Recirculation record for an article, read and written through Moshi's generated adapter; only
 * clientProperties may be omitted, and it defaults to null.
 */
package com.oblera.publishing.iris.model.article

import com.oblera.publishing.iris.model.Changes
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Recirculation(
  val changes: Changes,
  val id: String,
  val clientProperties: ClientProperties? = null,
  val newsroom: String,
  val section: Section,
  val links: Links,
  val promotionContent: PromotionContent,
  val customProperties: CustomProperties
)
