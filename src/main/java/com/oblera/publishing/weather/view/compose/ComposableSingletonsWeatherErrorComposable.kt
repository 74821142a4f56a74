/*
 * Holds the content lambda for the error view's button: an upper-cased label drawn in the error
 * button colour.
 */
package com.oblera.publishing.weather.view.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.oblera.publishing.weather.R

object `ComposableSingletons$WeatherErrorComposableKt` {

    /**
     * Its colour resource is also used for the permission button's label.
     */
    internal val `lambda$804838567`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.klart_error_button).uppercase(),
            color = colorResource(R.color.klart_error_button_color)
        )
    }
}
