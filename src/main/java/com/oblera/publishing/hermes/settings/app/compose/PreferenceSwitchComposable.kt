/*
 * Draws one settings row with a single-line title and a switch. Tapping anywhere on the row passes
 * the same item back to onItemClicked, and the switch takes no input of its own. The checked state
 * is not kept here and comes only from item, so the caller must supply a new item for the switch
 * to change. Two previews render the unchecked and checked looks inside the settings theme.
 */
package com.oblera.publishing.hermes.settings.app.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.oblera.publishing.hermes.core.settings.PreferenceItem
import com.oblera.publishing.hermes.core.settings.PreferenceKey
import com.oblera.publishing.hermes.settings.R
import com.oblera.publishing.hermes.settings.theme.SettingsTheme
import com.oblera.publishing.hermes.settings.theme.SettingsThemeComposable
import com.oblera.publishing.hermes.settings.theme.SettingsThemeConfig
import com.oblera.publishing.hermes.themecompose.BaseMaterial3ThemeColors

/**
 * A Composable that displays a preference switch.
 *
 * @param item The [PreferenceItem.Switch] item to display.
 * @param onItemClicked Callback to be invoked when the preference item is clicked.
 * @param modifier An optional [Modifier] to be applied to the switch layout.
 */
@Composable
fun PreferenceSwitchComposable(
    item: PreferenceItem.Switch,
    onItemClicked: (PreferenceItem.Switch) -> Unit,
    modifier: Modifier = Modifier
) {
    // Remembered so the same interaction source survives recomposition; with indication = null the
    // row shows no ripple or press highlight when tapped.
    val interactionSource = remember { MutableInteractionSource() }
    // The outer row holds the caller's modifier, the 10dp top gap and the click handler, so the
    // whole row, switch included, is one tap target.
    Row(
        modifier = modifier
            .padding(top = 10.dp)
            .clickable(interactionSource = interactionSource, indication = null, onClick = { onItemClicked(item) })
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the title all the width the switch leaves; long titles are cut to
            // one line with an ellipsis, so the switch stays at the end.
            Text(
                text = item.title,
                modifier = Modifier.weight(1f),
                color = SettingsTheme.colors.text,
                fontSize = 16.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // Only the checked thumb color is overridden; every other color comes from
            // SwitchDefaults.
            Switch(
                // Clicks are handled by the surrounding row
                checked = item.isChecked,
                onCheckedChange = null,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = colorResource(R.color.switch_color)
                )
            )
        }
    }
}

/**
 * Preview default colors are passed both directly and through SettingsThemeConfig.
 */
@Preview
@Composable
private fun TitleAndUnchecked() {
    SettingsThemeComposable(
        baseMaterialThemeColors = BaseMaterial3ThemeColors.previewDefault(),
        themeConfig = SettingsThemeConfig(baseMaterialThemeColors = BaseMaterial3ThemeColors.previewDefault())
    ) {
        // The empty callback means tapping in the preview never changes the switch.
        PreferenceSwitchComposable(
            item = PreferenceItem.Switch(
                key = PreferenceKey.GDPR_SWITCH,
                title = "Title",
                isChecked = false,
                action = null
            ),
            onItemClicked = {}

        )
    }
}

/**
 * Same setup as the unchecked preview, with isChecked = true so the switch_color thumb shows.
 */
@Preview
@Composable
private fun TitleAndChecked() {
    SettingsThemeComposable(
        baseMaterialThemeColors = BaseMaterial3ThemeColors.previewDefault(),
        themeConfig = SettingsThemeConfig(baseMaterialThemeColors = BaseMaterial3ThemeColors.previewDefault())
    ) {
        PreferenceSwitchComposable(
            item = PreferenceItem.Switch(
                key = PreferenceKey.GDPR_SWITCH,
                title = "Title",
                isChecked = true,
                action = null
            ),
            onItemClicked = {}
        )
    }
}
