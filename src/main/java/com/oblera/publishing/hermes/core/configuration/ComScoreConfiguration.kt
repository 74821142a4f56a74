package com.oblera.publishing.hermes.core.configuration

/**
 * ComScore configuration data.
 *
 * @param publisherId The publisher ID of ComScore.
 * @param persistentLabels Persistent labels for ComScore.
 * @param comScoreAppName ComScore app name.
 * @param videoComScoreConfiguration ComScore configuration for video.
 */
data class ComScoreConfiguration(
    val publisherId: String = "COMSCORE_PUBLISHER_ID",
    val persistentLabels: Map<String, String>? = null,
    val comScoreAppName: String,
    val videoComScoreConfiguration: VideoComScoreConfiguration,
)
