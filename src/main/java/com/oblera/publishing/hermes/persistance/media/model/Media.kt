/*
 * Holds playback progress per asset; lastPlayed defaults to construction time.
 */
package com.oblera.publishing.hermes.persistance.media.model

import java.time.OffsetDateTime

class Media(
  val assetId: String,
  val type: Int,
  val progress: Long,
  val lastPlayed: OffsetDateTime = OffsetDateTime.now()
)
