package com.oblera.publishing.hermes.advertising.configuration.provider

import com.oblera.publishing.hermes.advertising.configuration.banner.AdConfiguration
import com.oblera.publishing.hermes.advertising.video.pause_ad.VideoContext

/** For brands without companion ads: the banner is left as it is, with no inventory code to ask for. */
class EmptyCompanionAdConfigurationProvider : CompanionAdConfigurationProvider {
    override fun makeCompanionAdConfiguration(videoContext: VideoContext, videoAdId: String) =
        AdConfiguration { }
}
