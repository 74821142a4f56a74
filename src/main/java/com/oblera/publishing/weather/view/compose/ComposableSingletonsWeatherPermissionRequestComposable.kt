/*
 * Holds the content lambda for the location permission button: a location arrow icon, a gap, then
 * an upper-cased label. The icon and the text take their colours from two different resources.
 */
package com.oblera.publishing.weather.view.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.oblera.publishing.weather.R

object `ComposableSingletons$WeatherPermissionRequestComposableKt` {

    /**
     * The icon size and the gap use the Material 3 ButtonDefaults values for a leading icon. The
     * label reuses the error button colour, so the permission and error buttons match.
     */
    internal val `lambda$-289831753`: @Composable RowScope.() -> Unit = {
        Icon(
            modifier = Modifier.size(ButtonDefaults.IconSize),
            painter = painterResource(R.drawable.ic_location_arrow),
            tint = colorResource(R.color.weather_widget_location_icon_color),
            contentDescription = ""
        )
        Spacer(modifier = Modifier.size(ButtonDefaults.IconSpacing))
        Text(
            text = stringResource(R.string.klart_permission_button).uppercase(),
            color = colorResource(R.color.klart_error_button_color)
        )
    }
}
