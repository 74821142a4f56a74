package com.oblera.publishing.hermes.sa.config.ads

import com.oblera.publishing.hermes.advertising.model.AppNexusConfig
import com.oblera.publishing.hermes.advertising.model.VideoAdPlacement
import com.oblera.publishing.hermes.core.configuration.ContentBoardAd
import com.oblera.publishing.hermes.core.configuration.ContentBoardAdConfiguration
import com.oblera.publishing.hermes.core.newsfeed.AdPlacement

/**
 * The publisher string is repeated in SaKeywordsBuilder, so change both together. Test mode is
 * off.
 */
fun createSaAdConfiguration(): AppNexusConfig =
    AppNexusConfig(
        appId = 9700,
        publisher = "no-stavangeraftenblad",
        preRoll =
        VideoAdPlacement(
            placementId = 14095999,
        ),
        midRoll =
        VideoAdPlacement(
            placementId = 14096018,
        ),
        isTestMode = false,
    )

/** SA's front page banners between the teasers (1-based positions); the board number names the ad format. */
val saFrontPageAdPlacements: List<AdPlacement> = listOf(3, 7).mapIndexed { index, position ->
    AdPlacement(position = position, invCode = "sa_front_board${index + 1}", adFormat = "banner", supportsNative = false)
}

/** SA's one content board ad on the front page, asked for at the ad API's publication root. */
val saContentBoardAdConfiguration = ContentBoardAdConfiguration.Enabled(listOf(ContentBoardAd(position = 5, value = "")))
