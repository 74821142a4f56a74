/*
 * Builds the settings theme from an optional config; a null config falls back to defaults built
 * around the given Material 3 base colors. The dark-theme flag then picks one member of each
 * light/dark pair: colors, logo and account info colors. These choices reach descendants through
 * composition locals and a MaterialTheme that wraps the content. Reading any of the locals outside
 * SettingsThemeComposable throws, because none has a default value.
 */
package com.oblera.publishing.hermes.settings.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

import com.oblera.publishing.hermes.themecompose.BaseMaterial3ThemeColors

val LocalSettingsColors = compositionLocalOf<SettingsColors> {
    error("No colors provided")
}

val LocalObleraLogo = compositionLocalOf<Painter> {
    error("No Oblera logo provided")
}

val LocalAccountInfoColors = compositionLocalOf<AccountInfoColors> {
    error("No account info colors provided")
}

/**
 * isDarkTheme defaults to the system setting but can be forced; passing true selects darkColors,
 * obleraDarkLogo and accountInfoDarkColors together.
 */
@Composable
fun SettingsThemeComposable(
    baseMaterialThemeColors: BaseMaterial3ThemeColors,
    isDarkTheme: Boolean = androidx.compose.foundation.isSystemInDarkTheme(),
    themeConfig: SettingsThemeConfig?,
    content: @Composable () -> Unit
) {

    val consistentTheme = createSettingsThemeConfig(themeConfig, baseMaterialThemeColors)

    val colors = if (isDarkTheme) {
        consistentTheme.darkColors
    } else {
        consistentTheme.lightColors
    }

    val accountInfoColors = creatrAccountInfoColors(isDarkTheme, consistentTheme)

    val obleraLogoId = if (isDarkTheme) consistentTheme.obleraDarkLogo else consistentTheme.obleraLightLogo
    // The config stores only a drawable id, which is turned into a Painter here during
    // composition.
    val obleraLogo: Painter = painterResource(id = obleraLogoId)
    val materialTheme = consistentTheme.baseMaterialThemeColors.getColorsForMode(isDarkTheme)

    CompositionLocalProvider(
        LocalSettingsColors provides colors,
        LocalObleraLogo provides obleraLogo,
        LocalAccountInfoColors provides accountInfoColors,
    ) {
        MaterialTheme(colorScheme = materialTheme) {
            content()
        }
    }
}

/**
 * This always follows the system dark setting, so it can disagree with a SettingsThemeComposable
 * whose isDarkTheme was forced.
 */
@Composable
fun getAccountInfoColors(themeConfig: SettingsThemeConfig?, baseMaterialThemeColors: BaseMaterial3ThemeColors): AccountInfoColors {
    val isDarkTheme = isSystemInDarkTheme()
    val consistentTheme = createSettingsThemeConfig(themeConfig, baseMaterialThemeColors)
    return creatrAccountInfoColors(isDarkTheme = isDarkTheme, config = consistentTheme)
}

/**
 * A non-null config is returned unchanged, so its own baseMaterialThemeColors takes precedence
 * over the argument.
 */
@Composable
private fun createSettingsThemeConfig(
    providedConfig: SettingsThemeConfig?,
    baseMaterialThemeColors: BaseMaterial3ThemeColors
) = providedConfig ?: SettingsThemeConfig(baseMaterialThemeColors = baseMaterialThemeColors)

@Composable
private fun creatrAccountInfoColors(isDarkTheme: Boolean, config: SettingsThemeConfig): AccountInfoColors =
    config.run { if (isDarkTheme) accountInfoDarkColors else accountInfoLightColors }
