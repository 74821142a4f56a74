package com.oblera.publishing.hermes.mega_player.model.speed

/** One playback speed the mega player offers, and whether it is the one in use. */
data class PodcastSpeedUi(
    val speed: Float,
    val podcastSpeedText: String,
    val isSelected: Boolean,
)
