package com.oblera.publishing.hermes.advertising.configuration.banner

import com.oblera.publishing.hermes.ui.common.device.HermesInfoProvider

/** Picks an ad slot's variant for the running device; one for the app. */
class AdVariantPicker(
    private val hermesInfoProvider: HermesInfoProvider,
)
