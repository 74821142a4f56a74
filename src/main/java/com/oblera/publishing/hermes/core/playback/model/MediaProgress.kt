package com.oblera.publishing.hermes.core.playback.model

import java.time.OffsetDateTime

/** How far a media was played, and when. */
data class MediaProgress(
    val assetId: Long,
    val type: MediaType,
    val progress: Long,
    val lastPlayed: OffsetDateTime,
    val provider: String,
    val wasFinished: Boolean,
)
