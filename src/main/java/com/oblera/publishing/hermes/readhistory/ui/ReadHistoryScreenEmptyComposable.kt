/*
 * Shows a message when the read history has nothing to list, filling the space it gets with 16 dp
 * padding. The preview wraps it in ReadHistoryThemeComposable with preview colors so the theme
 * colors it reads are in place.
 */
package com.oblera.publishing.hermes.readhistory.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.oblera.publishing.hermes.readhistory.R
import com.oblera.publishing.hermes.themecompose.BaseMaterial3ThemeColors

@Composable
fun ReadHistoryScreenEmptyComposable() {
    // Only horizontal alignment is set, so the message sits at the top of the space, centered
    // across it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The colour comes from ReadHistoryTheme.colors, so a caller has to provide that theme
        // around this composable, as the preview below does.
        Text(
            text = stringResource(R.string.empty_read_history),
            color = ReadHistoryTheme.colors.itemTextColor,
            fontSize = 17.sp,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
@Preview(showBackground = true)
private fun ReadHistoryScreenEmptyComposablePreview() {
    // BaseMaterial3ThemeColors.previewDefault() supplies the colours, so the preview renders
    // without app theme setup.
    ReadHistoryThemeComposable(
        colors = BaseMaterial3ThemeColors.previewDefault(),
    ) {
        ReadHistoryScreenEmptyComposable()
    }
}
