package com.oblera.publishing.hermes.settings.theme

import androidx.compose.ui.graphics.Color

/** Colours of the settings screens' titles, descriptions, icons and buttons. */
data class SettingsColors(
    val titleColor: Color,
    val descriptionColor: Color,
    val iconTint: Color,
    val primaryButtonBackground: Color,
    val secondaryButtonBackground: Color,
    val secondaryButtonTint: Color,
    val primaryButtonTint: Color,
    val text: Color,
    val itemDescription: Color,
    val categoryTextColor: Color,
    val footerText: Color,
    val separatorColor: Color,
    val backgroundColor: Color,
    val appBackground: Color,
    val fragmentBackgroundColor: Color,
)

/** Colours of the account block: the initials, the e-mail, the personal and business entries and errors. */
data class AccountInfoColors(
    val initialsColor: Color,
    val emailColor: Color,
    val enterPersonalCircleColor: Color,
    val enterPersonalTextColor: Color,
    val enterBusinessCircleColor: Color,
    val enterBusinessTextColor: Color,
    val errorTextColor: Color,
    val iconCircleColor: Color,
    val iconColor: Color,
    val nameColor: Color,
    val subscriptionText: Color,
    val loginButtonColor: Color,
    val loginButtonTintColor: Color,
    val logoutTextColor: Color,
)
