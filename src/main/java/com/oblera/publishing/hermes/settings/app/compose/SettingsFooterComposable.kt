/*
 * Shows a centered column with a title line, the logo image and a version line, and makes the
 * whole column one tap target. The tap goes through a remembered wrapper to the caller's onClick.
 * The clickable uses a remembered interaction source and draws no press indication.
 */
package com.oblera.publishing.hermes.settings.app.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.oblera.publishing.hermes.settings.R
import com.oblera.publishing.hermes.settings.theme.SettingsTheme
import com.oblera.publishing.hermes.settings.theme.SettingsThemeComposable
import com.oblera.publishing.hermes.settings.theme.SettingsThemeConfig
import com.oblera.publishing.hermes.themecompose.BaseMaterial3ThemeColors

@Composable
fun SettingsFooterComposable(
    versionName: String,
    versionCode: Long,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // Remembered so the same source is kept across recompositions; because indication is null,
    // taps draw no ripple or highlight.
    val source = remember {
        MutableInteractionSource()
    }

    // Keyed on onClick, so a new wrapper lambda is made only when the caller passes a different
    // callback.
    val clickWrapper: () -> Unit = remember(onClick) { { onClick() } }

    Column(
        modifier = modifier
            .clickable(
                interactionSource = source,
                indication = null,
                onClick = clickWrapper
            ),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = getTitle(),
            color = SettingsTheme.colors.footerText,
        )

        // A null contentDescription means accessibility services do not announce the logo.
        Image(
            painter = SettingsTheme.obleraLogo,
            contentDescription = null,
            modifier = Modifier.height(18.dp)
        )

        Text(
            text = getAppVersionDescription(versionName, versionCode),
            color = SettingsTheme.colors.itemDescription,
            fontSize = 12.sp,
        )
    }
}

/**
 * Joins the app_name and is_a_part_of strings with one space between them.
 */
@Composable
fun getTitle(): String =
    stringResource(R.string.app_name) + " " + stringResource(id = R.string.is_a_part_of)

/**
 * For versionName "2.4" and versionCode 17, this gives "v2.4.17".
 */
@Composable
private fun getAppVersionDescription(versionName: String, versionCode: Long) =
    "v$versionName.$versionCode"

@Composable
@Preview
private fun View() {
    SettingsThemeComposable(
        BaseMaterial3ThemeColors.previewDefault(),
        themeConfig = SettingsThemeConfig(baseMaterialThemeColors = BaseMaterial3ThemeColors.previewDefault())
    ) {

    }
}
