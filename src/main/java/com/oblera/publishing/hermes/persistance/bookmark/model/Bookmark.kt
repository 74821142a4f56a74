/*
 * Records a bookmarked article id, with insert time defaulting to construction.
 */
package com.oblera.publishing.hermes.persistance.bookmark.model

import java.time.OffsetDateTime

data class Bookmark(
  val articleId: String,
  val inserted: OffsetDateTime = OffsetDateTime.now()
)
