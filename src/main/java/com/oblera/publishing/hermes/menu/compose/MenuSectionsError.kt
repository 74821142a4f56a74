/*
 * Shows the menu's loading error and a retry button, centered in a full-width padded column.
 */
package com.oblera.publishing.hermes.menu.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.oblera.publishing.hermes.menu.R
import com.oblera.publishing.hermes.menu.theme.MenuTheme

/**
 * The menu's sections failed to load: a message and a button that loads them again.
 */
@Composable
fun MenuSectionsError(onRefreshMenuSections: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = stringResource(R.string.menu_sections_error), color = MenuTheme.colors.text)
        // The button calls onRefreshMenuSections directly and keeps no state, so every tap calls
        // it again.
        TextButton(onClick = onRefreshMenuSections) {
            Text(text = stringResource(R.string.try_again))
        }
    }
}
