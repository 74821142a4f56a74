/*
 * Draws a Material 3 button with a pill shape, fixed padding and the theme's login-button
 * container color, inside a Box that takes the caller's modifier.
 */
package com.oblera.publishing.hermes.settings.app.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.oblera.publishing.hermes.settings.theme.SettingsTheme

@Composable
fun SettingsButtonComposable(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // The modifier sizes the Box, not the Button, so extra space centers the button rather than
    // stretching it.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // RoundedCornerShape(50) means 50 percent, so the corners round by half the button's
        // height.
        Button(
            colors = ButtonDefaults.buttonColors(
                containerColor = SettingsTheme.accountInfo.loginButtonColor
            ),
            shape = RoundedCornerShape(50),
            contentPadding = PaddingValues(horizontal = 24.dp, vertical = 16.dp),
            onClick = onClick,
        ) {
            content.invoke()
        }
    }
}
