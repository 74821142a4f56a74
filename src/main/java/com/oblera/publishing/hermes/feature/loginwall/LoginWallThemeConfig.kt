package com.oblera.publishing.hermes.feature.loginwall

import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.oblera.publishing.hermes.themecompose.BaseMaterial3ThemeColors

/**
 * Colours of the login wall. [button] is a lambda because the Material button colours can only be
 * made during composition; a null [background] falls back to the Material surface colour.
 */
data class LoginWallColors(
    val text: Color,
    val button: @Composable () -> ButtonColors,
    val background: Color?,
    val logoTint: Color?,
    val buttonBorder: Color?,
)

/** Text styles of the login wall's header and message. */
data class LoginWallTextStyles(
    val header: TextStyle,
    val message: TextStyle,
)

/** The newspaper's login wall: colours for light and dark mode, text styles and the Material 3 colours. */
data class LoginWallThemeConfig(
    val lightColors: LoginWallColors,
    val darkColors: LoginWallColors,
    val textStyles: LoginWallTextStyles,
    val materialColors: BaseMaterial3ThemeColors,
)
