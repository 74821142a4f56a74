/*
 * Gives composables one access point to the current settings colors, logo painter and account
 * colors. Each getter reads the value provided to the caller's composition.
 */
package com.oblera.publishing.hermes.settings.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

object SettingsTheme {
    val colors: SettingsColors
        @Composable
        get() = LocalSettingsColors.current

    val obleraLogo: Painter
        @Composable
        get() = LocalObleraLogo.current

    val accountInfo: AccountInfoColors
        @Composable
        get() = LocalAccountInfoColors.current
}
