/*
 * Shows the permission label with a button under it. The button only calls onPermissionRequest, so
 * the caller must request the permission itself; with no callback, the click does nothing.
 */
package com.oblera.publishing.weather.view.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.oblera.publishing.weather.R

/**
 * Asks to share the location that the weather is shown for.
 */
@Composable
fun WeatherPermissionRequest(modifier: Modifier = Modifier, onPermissionRequest: () -> Unit = {}) {
    // The padding follows the caller's modifier, so it lies inside any size or background the
    // caller set.
    Column(modifier.padding(16.dp)) {
        Text(
            text = stringResource(R.string.klart_permission_label),
            color = colorResource(R.color.weather_widget_item_text_color),
        )
        TextButton(
            onClick = onPermissionRequest,
            content = `ComposableSingletons$WeatherPermissionRequestComposableKt`.`lambda$-289831753`,
        )
    }
}
