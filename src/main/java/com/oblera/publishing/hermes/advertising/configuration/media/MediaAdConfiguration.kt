package com.oblera.publishing.hermes.advertising.configuration.media

import com.oblera.publishing.hermes.advertising.model.VideoAdParams
import com.oblera.publishing.hermes.core.playback.model.MediaCategory

/** The brand's video ad settings: the ad schedule's parameters and the ad request of a category. */
interface MediaAdConfiguration {
    val videoAdScheduleParameters: Map<String, String>

    fun videoAdParams(categories: MediaCategory?): VideoAdParams
}
