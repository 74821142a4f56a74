/*
 * Shows a tappable entry with a title and a description, both taken from string resources, and
 * hands the tap to the caller through onClick. The default no-op onClick lets the entry be placed
 * without wiring, as the preview does.
 */
package com.oblera.follow.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.oblera.follow.R

@Composable
fun GoToPushSettings(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    // Padding comes before clickable, so the 16dp margin lies outside the touch target and the
    // ripple. Swapping the two would make the margin tappable as well.
    Column(
        modifier = modifier
            .padding(16.dp)
            .clickable { onClick() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.follow_settings_go_to_system_settings_title),
            fontSize = 17.sp,
            lineHeight = 22.sp,
            color = colorResource(R.color.follow_screen_push_item_name_text_color),
        )

        Text(
            text = stringResource(R.string.follow_settings_go_to_system_settings_description),
            fontSize = 14.sp,
            lineHeight = 20.sp,
            color = colorResource(R.color.follow_screen_push_item_description_text_color),
        )
    }
}

@Preview(showBackground = true)
@Composable
fun GoToPushSettingsPreview() {
    GoToPushSettings()
}
