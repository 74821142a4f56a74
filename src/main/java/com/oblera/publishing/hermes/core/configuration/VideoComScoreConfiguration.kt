package com.oblera.publishing.hermes.core.configuration

/**
 * Configuration for video tracking with comScore.
 */
data class VideoComScoreConfiguration(
    val publisherBrandName: String,
    val mediaPlayerName: String = "AndroidPlayer",
    val customLabels: Map<String,String>? = null,
)
