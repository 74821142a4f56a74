package com.oblera.publishing.hermes.sa.di.settings

import com.oblera.publishing.hermes.settings.theme.SettingsThemeConfig
import com.oblera.publishing.hermes.themecompose.BaseMaterial3ThemeColors

/** The settings screens in the SA colours: the settings palette over the newspaper's Material 3 colours. */
fun getSASettingsThemeConfig(baseMaterialThemeColors: BaseMaterial3ThemeColors): SettingsThemeConfig =
    SettingsThemeConfig(baseMaterialThemeColors = baseMaterialThemeColors)
