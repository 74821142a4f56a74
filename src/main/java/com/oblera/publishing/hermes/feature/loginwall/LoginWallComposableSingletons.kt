/*
 * Holds login wall composable content as lambdas in an object, so each is a single instance reused
 * wherever it is referenced. The button label takes its text from a string resource and its style
 * from LoginWallTheme, and the themed preview wraps the bare preview in a sample theme.
 */
package com.oblera.publishing.hermes.feature.loginwall

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import com.oblera.publishing.hermes.themecompose.BaseMaterial3ThemeColors
import com.oblera.publishing.hermes.themecompose.Material3SwitchColors

internal object LoginWallComposableSingletons {
    /**
     * The receiver is RowScope so the label can be placed in a row-based slot such as a button's
     * content.
     */
    val buttonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.login_wall_button_text),
            style = LoginWallTheme.textStyles.button,
        )
    }

    /**
     * The click handler does nothing, so this only shows the layout; the themed preview reuses it
     * as its content.
     */
    val previewContent: @Composable () -> Unit = {
        LoginWallComposable(onLoginClick = {})
    }

    // Login wall rendered inside a theme built from fixed sample colors and default styles.
    val themedPreviewContent: @Composable () -> Unit = {
        LoginWallThemeComposable(
            LoginWallThemeConfig(
                LoginWallColors(
                    Color.Black,
                    linkColor = null,
                    buttonBackgroundColor = Color.White,
                    buttonTextColor = Color.Black,
                ),
                LoginWallColors(
                    Color.White,
                    linkColor = Color.Red,
                    buttonBackgroundColor = Color.Black,
                    buttonTextColor = Color.White,
                ),
                LoginWallTextStyles(TextStyle(), TextStyle()),
                BaseMaterial3ThemeColors(
                    lightColorScheme(),
                    darkColorScheme(),
                    Material3SwitchColors(Color.Black, Color.Red, Color.Black, Color.Red),
                    Material3SwitchColors(Color.Black, Color.Red, Color.Black, Color.Red),
                ),
            ),
            content = previewContent,
        )
    }
}
