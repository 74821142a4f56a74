/*
 * Shows a message title as plain text, with its color and style taken from LiveTheme and the
 * caller's modifier passed straight through.
 */
package com.oblera.publishing.hermes.live.ui.message

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.oblera.publishing.hermes.live.ui.theme.LiveTheme

@Composable
internal fun Title(
    titleText: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = titleText,
        modifier = modifier,
        color = LiveTheme.colors.title,
        style = LiveTheme.typography.messageTitle,
    )
}
