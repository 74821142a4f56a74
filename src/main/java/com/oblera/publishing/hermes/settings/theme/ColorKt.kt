/*
 * Declares base color constants and builds light and dark SettingsColors and AccountInfoColors
 * from them, so the palettes share values by role. The JvmName annotation fixes the generated Java
 * class name to ColorKt.
 */
@file:JvmName("ColorKt")

package com.oblera.publishing.hermes.settings.theme

import androidx.compose.ui.graphics.Color

val basePrimaryO = Color(0xFF2C78E4)
val baseNeutral2 = Color(0xFFF8F9FA)
val baseNeutral6 = Color(0xFFADB5BD)
val red = Color(0xFFE1192D)

/**
 * The Dark primary and neutral 2 constants hold the same values as their light versions.
 * baseNeutral6Dark also equals baseNeutral2Dark, so in dark mode the roles that use it match the
 * text color.
 */
val basePrimaryODark = Color(0xFF2C78E4)
val baseNeutral2Dark = Color(0xFFF8F9FA)
val baseNeutral6Dark = Color(0xFFF8F9FA)
val redDark = Color(0xFFFF5050)

/**
 * iconTint and primaryButtonBackground are transparent in both palettes, so those elements show
 * whatever lies behind them.
 */
val settingsLightColors = SettingsColors(
    titleColor = basePrimaryO,
    descriptionColor = baseNeutral6,
    iconTint = Color.Transparent,
    primaryButtonBackground = Color.Transparent,
    secondaryButtonBackground = baseNeutral2,
    secondaryButtonTint = basePrimaryO,
    primaryButtonTint = baseNeutral6,
    text = Color(0xFF212529),
    itemDescription = baseNeutral6,
    categoryTextColor = basePrimaryO,
    footerText = Color(0xFF495057),
    separatorColor = Color(0xFFDEE2E6),
    backgroundColor = Color.White,
    appBackground = Color.White,
    fragmentBackgroundColor = baseNeutral2,
)

/**
 * itemDescription and footerText use the light baseNeutral6 rather than baseNeutral6Dark, so in
 * this palette they differ from descriptionColor.
 */
val settingsDarkColors = SettingsColors(
    titleColor = basePrimaryODark,
    descriptionColor = baseNeutral6Dark,
    iconTint = Color.Transparent,
    primaryButtonBackground = Color.Transparent,
    secondaryButtonBackground = baseNeutral2Dark,
    secondaryButtonTint = basePrimaryODark,
    primaryButtonTint = baseNeutral6Dark,
    text = baseNeutral2Dark,
    itemDescription = baseNeutral6,
    categoryTextColor = basePrimaryODark,
    footerText = baseNeutral6,
    separatorColor = Color(0xFF343A40),
    backgroundColor = Color(0xFF121212),
    appBackground = Color(0xFF121212),
    fragmentBackgroundColor = Color(0xFF1E1E1E),
)

/**
 * Between palettes, the personal entry inverts: a black circle with white text in light mode, and
 * a white circle with black text in dark mode. The business entry keeps a white circle in both.
 */
val defaultAccountInfoLightColors = AccountInfoColors(
    initialsColor = basePrimaryO,
    emailColor = baseNeutral6,
    enterPersonalCircleColor = Color.Black,
    enterPersonalTextColor = Color.White,
    enterBusinessCircleColor = Color.White,
    enterBusinessTextColor = basePrimaryO,
    errorTextColor = red,
    iconCircleColor = basePrimaryO,
    iconColor = Color.White,
    nameColor = Color(0xFF212529),
    subscriptionText = baseNeutral6,
    loginButtonColor = basePrimaryO,
    loginButtonTintColor = Color.White,
    logoutTextColor = basePrimaryO,
)

/**
 * subscriptionText keeps the light baseNeutral6, while emailColor uses baseNeutral6Dark.
 */
val defaultAccountInfoDarkColors = AccountInfoColors(
    initialsColor = basePrimaryODark,
    emailColor = baseNeutral6Dark,
    enterPersonalCircleColor = Color.White,
    enterPersonalTextColor = Color.Black,
    enterBusinessCircleColor = Color.White,
    enterBusinessTextColor = basePrimaryODark,
    errorTextColor = redDark,
    iconCircleColor = basePrimaryODark,
    iconColor = Color.White,
    nameColor = baseNeutral2Dark,
    subscriptionText = baseNeutral6,
    loginButtonColor = basePrimaryODark,
    loginButtonTintColor = Color.White,
    logoutTextColor = basePrimaryODark,
)
