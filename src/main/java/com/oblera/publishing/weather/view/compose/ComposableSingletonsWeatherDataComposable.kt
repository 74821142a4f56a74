/*
 * Holds the content lambda for the full forecast button on the weather data view: an upper-cased
 * label drawn in the button text colour.
 */
package com.oblera.publishing.weather.view.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.oblera.publishing.weather.R

object `ComposableSingletons$WeatherDataComposableKt` {

    /**
     * Kotlin's uppercase() uses the invariant locale, not the device locale.
     */
    internal val `lambda$-1565258563`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.klart_button).uppercase(),
            color = colorResource(R.color.full_forecast_button_text_color)
        )
    }
}
