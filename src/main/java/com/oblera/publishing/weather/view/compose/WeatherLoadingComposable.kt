/*
 * Shows a spinning progress indicator beside the loading label, with both centred vertically in
 * one row.
 */
package com.oblera.publishing.weather.view.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.oblera.publishing.weather.R

@Composable
fun WeatherLoading(modifier: Modifier = Modifier) {
    // The 16 dp padding lies inside the caller's modifier, and another 16 dp separates the
    // indicator from the text.
    Row(
        modifier.padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With no progress value given, the indicator spins without end.
        CircularProgressIndicator()
        Text(
            text = stringResource(R.string.klart_loading_label),
            color = colorResource(R.color.weather_widget_item_text_color),
        )
    }
}
