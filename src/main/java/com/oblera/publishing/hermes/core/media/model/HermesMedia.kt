/*
 * Holds one playback record for an asset: its media type, progress and last play time.
 */
package com.oblera.publishing.hermes.core.media.model

import java.time.OffsetDateTime

data class HermesMedia(
    val assetId: String,
    val type: MediaType,
    val progress: Long,
    val lastPlayed: OffsetDateTime
)
