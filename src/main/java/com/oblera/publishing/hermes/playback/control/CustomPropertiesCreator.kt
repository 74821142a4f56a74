package com.oblera.publishing.hermes.playback.control

import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.playback.MediaRootContext

import java.io.Serializable

import javax.inject.Inject

/** The custom properties that media tracking reports with a media: the newspaper and where it was started. */
class CustomPropertiesCreator @Inject constructor(
    private val configuration: Configuration,
) {
    fun createCustomProperties(assetId: Long, mediaRootContext: MediaRootContext?): Map<String, Serializable?> =
        mapOf(
            "newspaperId" to configuration.newspaperId,
            "rootContext" to mediaRootContext?.javaClass?.simpleName,
        )
}
