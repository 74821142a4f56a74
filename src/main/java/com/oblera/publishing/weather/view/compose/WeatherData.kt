/*
 * Renders a weather strip in Compose: a header row with a city button and a logo, then a
 * horizontally scrolling row with one cell per forecast entry, followed by a full-forecast button.
 * WeatherData drives the flow. For each entry it resolves a drawable from the entry's symbol
 * through WeatherSymbolResourceProvider, builds the hour label with createHourText, and passes the
 * strings and icon to WeatherCell. One onClick callback is shared by the city button, the logo and
 * the full-forecast button, so all three trigger the same action. Entries appear in list order,
 * and an empty list leaves only the full-forecast cell in the scrolling row.
 */
package com.oblera.publishing.weather.view.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.oblera.publishing.hermes.core.weather.model.HermesWeatherEntry
import com.oblera.publishing.weather.R
import com.oblera.publishing.weather.util.WeatherSymbolResourceProvider

@Composable
fun WeatherData(
    modifier: Modifier = Modifier,
    city: String,
    weatherEntries: List<HermesWeatherEntry>,
    onClick: () -> Unit = {},
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            LocationButton(city, onClick)
            // The remembered MutableInteractionSource keeps one source across recompositions. The
            // unbounded 28dp ripple lets the press feedback spread past the 20dp-high image, which
            // has no padding of its own to hold it.
            Image(
                painter = painterResource(id = R.drawable.klart_logo),
                contentDescription = "",
                modifier = Modifier
                    .height(20.dp)
                    .clickable(
                        onClick = onClick,
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false, radius = 28.dp),
                    ),
            )
        }

        // The horizontal padding comes after horizontalScroll, so it sits inside the scrolled
        // content. The 16dp insets therefore move with the cells instead of staying fixed at the
        // row's edges.
        Row(
            modifier = Modifier
                .horizontalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 0.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The index is used only to choose the hour label. The drawable is looked up again for
            // every entry each time this row recomposes.
            weatherEntries.forEachIndexed { index, weatherEntry ->
                val drawableId = WeatherSymbolResourceProvider.getDrawableResource(
                    context = LocalContext.current,
                    symbolId = weatherEntry.symbol,
                )
                
                // For example, with three entries the first cell shows the current-hour string and
                // the second and third show their own hour values.
                val hour: String = createHourText(index, weatherEntry)

                WeatherCell(hour, weatherEntry.day, weatherEntry.temperature, drawableId)
            }
            // This spacer sits between two 8dp spacedBy gaps, so the last weather cell and the
            // forecast cell end up 24dp apart. With no entries, the spacer and one gap still come
            // before the forecast cell.
            Spacer(Modifier.width(8.dp))
            FullForecastCell(onClick)
        }
    }
}

// The first entry is labelled as the current hour instead of its clock time.
@Composable
private fun createHourText(
    index: Int,
    weatherEntry: HermesWeatherEntry
): String = if (index == 0) {
    stringResource(R.string.klart_current_hour_label)
} else {
    weatherEntry.hour
}

@Composable
private fun FullForecastCell(onClick: () -> Unit) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.klart_full_forecast_info),
            fontSize = 12.sp,
            color = colorResource(id = R.color.weather_widget_item_text_color)
        )
        Spacer(Modifier.height(4.dp))
        // The button holds only an arrow icon and calls the same onClick as the header. Its
        // background color comes from a resource, and the button keeps its default outline.
        OutlinedButton(
            onClick = onClick,
            colors = ButtonDefaults.outlinedButtonColors(
                backgroundColor = colorResource(R.color.full_forecast_button_background_color),
            ),
            content = {
                androidx.compose.material.Icon(
                    painter = painterResource(R.drawable.ic_forecast_arrow),
                    contentDescription = "Forecast Arrow",
                    modifier = Modifier.size(24.dp),
                    tint = colorResource(R.color.weather_widget_location_icon_color)
                )
            },
        )
    }
}

@Composable
private fun LocationButton(
    city: String,
    onClick: () -> Unit
) {
    // The icon and the gap after it use the ButtonDefaults sizes, so their spacing matches other
    // material icon buttons.
    TextButton(onClick = onClick) {
        Icon(
            painter = painterResource(R.drawable.ic_location_arrow),
            contentDescription = "Location Arrow",
            modifier = Modifier.size(ButtonDefaults.IconSize),
            tint = colorResource(R.color.weather_widget_location_icon_color)
        )
        Spacer(Modifier.size(ButtonDefaults.IconSpacing))
        // Kotlin's uppercase() ignores the device locale, so a city such as "oslo" shows as "OSLO"
        // on every device.
        Text(
            text = city.uppercase(),
            color = colorResource(R.color.weather_widget_location_icon_color)
        )
    }
}

@Composable
private fun WeatherCell(hour: String, day: String, temperature: String, @DrawableRes icon: Int) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The hour and day labels stack above the icon row, each in its own 12sp Text, and both
        // use the shared item text color.
        Text(hour, fontSize = 12.sp, color = colorResource(id = R.color.weather_widget_item_text_color))
        Text(day, fontSize = 12.sp, color = colorResource(id = R.color.weather_widget_item_text_color))
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(id = icon),
                contentDescription = "cloud",
                modifier = Modifier.size(32.dp)
            )
            Spacer(Modifier.width(4.dp))
            // The temperature is already a String and is passed unchanged as the format argument
            // to klart_temperature_celsius, so no number formatting or rounding happens here.
            Text(
                stringResource(R.string.klart_temperature_celsius, temperature),
                fontSize = 16.sp,
                color = colorResource(id = R.color.weather_widget_item_text_color),
                fontWeight = FontWeight.Bold,
            )
            Spacer(Modifier.width(8.dp))
            // The 1dp by 32dp box draws a vertical separator the same height as the icon. Every
            // cell ends with one, including the last before the full-forecast spacer.
            Box(
                modifier = Modifier
                    .size(
                        width = 1.dp,
                        height = 32.dp
                    )
                    .background(colorResource(id = R.color.weather_widget_item_separator_color)),
            )
        }
    }
}
