package com.oblera.publishing.hermes.sa.config.ads

import com.oblera.publishing.hermes.advertising.model.AppNexusConfig
import com.oblera.publishing.hermes.advertising.model.VideoAdPlacement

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
