/*
 * Bundles the settings screens' light and dark colors, logo drawable ids and account info colors
 * with the required Material 3 base colors.
 */
package com.oblera.publishing.hermes.settings.theme

import com.oblera.publishing.hermes.settings.R
import com.oblera.publishing.hermes.themecompose.BaseMaterial3ThemeColors

/**
 * Every field except baseMaterialThemeColors has a default, and both logo defaults name the same
 * drawable.
 */
data class SettingsThemeConfig(
    val lightColors: SettingsColors = settingsLightColors,
    val darkColors: SettingsColors = settingsDarkColors,
    val obleraLightLogo: Int = R.drawable.logo_oblera_large_media,
    val obleraDarkLogo: Int = R.drawable.logo_oblera_large_media,
    val accountInfoLightColors: AccountInfoColors = defaultAccountInfoLightColors,
    val accountInfoDarkColors: AccountInfoColors = defaultAccountInfoDarkColors,
    val baseMaterialThemeColors: BaseMaterial3ThemeColors
)
