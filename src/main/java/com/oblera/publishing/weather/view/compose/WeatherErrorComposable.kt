/*
 * Shows the error label in the widget's text colour, with a button below it that calls onRefresh.
 * Without an onRefresh, the button does nothing.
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
 * The weather could not be fetched; the button tries again.
 */
@Composable
fun WeatherError(modifier: Modifier = Modifier, onRefresh: () -> Unit = {}) {
    // The padding is added after the caller's modifier, so it sits inside any size or background
    // the caller set.
    Column(modifier.padding(16.dp)) {
        Text(
            text = stringResource(R.string.klart_error_label),
            color = colorResource(R.color.weather_widget_item_text_color),
        )
        TextButton(onClick = onRefresh, content = `ComposableSingletons$WeatherErrorComposableKt`.`lambda$804838567`)
    }
}
