/*
 * Stored progress record with a string asset id, integer type code and lastPlayed defaulting to
 * now.
 */
package com.oblera.publishing.hermes.persistance.media.model

import java.time.OffsetDateTime

class MediaEntity(
    val assetId: String,
    val type: Int,
    val progress: Long,
    val lastPlayed: OffsetDateTime = OffsetDateTime.now(),
    val provider: String?,
    val wasFinished: Boolean
)
