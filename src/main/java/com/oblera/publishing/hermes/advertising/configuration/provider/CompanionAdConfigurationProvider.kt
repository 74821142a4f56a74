package com.oblera.publishing.hermes.advertising.configuration.provider

import com.oblera.publishing.hermes.advertising.configuration.banner.AdConfiguration
import com.oblera.publishing.hermes.advertising.video.pause_ad.VideoContext

/** The banner request of the companion ad that goes with the video ad [videoAdId]. */
interface CompanionAdConfigurationProvider {
    fun makeCompanionAdConfiguration(videoContext: VideoContext, videoAdId: String): AdConfiguration
}
