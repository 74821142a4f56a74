/*
 * Gives composable code the MenuColors currently provided through LocalMenuColors; reading them
 * needs a composition.
 */
package com.oblera.publishing.hermes.menu.theme

import androidx.compose.runtime.Composable

object MenuTheme {
    val colors: MenuColors
        @Composable get() = LocalMenuColors.current
}
