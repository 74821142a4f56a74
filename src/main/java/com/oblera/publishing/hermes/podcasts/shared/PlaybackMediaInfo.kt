package com.oblera.publishing.hermes.podcasts.shared

/** Which media plays, and whether it is playing. */
data class PlaybackMediaInfo(
    val mediaId: Any,
    val provider: String,
    val isPlaying: Boolean,
)
