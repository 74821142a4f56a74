/*
 * Shows a weather widget as a column whose content is picked from a WeatherWidgetState: a loading
 * view, the weather data, an error with a refresh action, or a permission request, and nothing
 * when the feature is disabled. WeatherWidgetComposable forwards its arguments to WeatherWidget by
 * position, so its onRetry becomes onRefresh. For data, a tap turns the HermesWeather item into a
 * FullForecastPayload and passes it to onFullForecastClick. The previews at the end render the
 * states that carry no data.
 */
package com.oblera.publishing.weather.view.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.oblera.publishing.hermes.core.weather.model.HermesWeather
import com.oblera.publishing.weather.view.model.FullForecastPayload
import com.oblera.publishing.weather.viewmodel.WeatherWidgetState

/**
 * The widget as the menu screen names it; see [WeatherWidget].
 */
@Composable
fun WeatherWidgetComposable(
    modifier: Modifier = Modifier,
    state: WeatherWidgetState,
    onPermissionRequest: () -> Unit = {},
    onFullForecastClick: (FullForecastPayload) -> Unit = {},
    onRetry: () -> Unit = {}
) = WeatherWidget(modifier, state, onPermissionRequest, onFullForecastClick, onRetry)

/**
 * The caller's modifier sizes only the outer column, while each child gets its own fillMaxWidth
 * modifier; the opt-in is needed for the experimental LocalRippleConfiguration.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun WeatherWidget(
    modifier: Modifier = Modifier,
    weatherWidgetState: WeatherWidgetState,
    onPermissionRequest: () -> Unit = {},
    onFullForecastClick: (FullForecastPayload) -> Unit = {},
    onRefresh: () -> Unit = {}
) {
    Column(
        modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Every branch below shares PrimaryColorRippleTheme as its ripple configuration, so
        // clickable content in any state uses it.
        CompositionLocalProvider(LocalRippleConfiguration provides PrimaryColorRippleTheme) {
            // PermissionDenied and LocationDisabled show the same request view with the same
            // callback, and FeatureDisabled leaves the column empty.
            when (weatherWidgetState) {
                is WeatherWidgetState.Loading -> WeatherLoading(Modifier.fillMaxWidth())
                is WeatherWidgetState.Data -> WeatherData(
                    modifier = Modifier.fillMaxWidth(),
                    city = weatherWidgetState.weatherItem.place.placeName,
                    weatherEntries = weatherWidgetState.weatherItem.weatherEntries,
                    onClick = { onFullForecastClick(weatherWidgetState.weatherItem.toForecastPayload()) }
                )
                is WeatherWidgetState.Error -> WeatherError(Modifier.fillMaxWidth(), onRefresh)
                is WeatherWidgetState.PermissionDenied -> WeatherPermissionRequest(
                    Modifier.fillMaxWidth(),
                    onPermissionRequest
                )
                is WeatherWidgetState.LocationDisabled -> WeatherPermissionRequest(
                    Modifier.fillMaxWidth(),
                    onPermissionRequest
                )
                is WeatherWidgetState.FeatureDisabled -> { /* Nothing to show */
                }
            }
        }
    }
}

/**
 * The payload carries the place's country code and its urlized region and name, not the placeName
 * shown as the city.
 */
private fun HermesWeather.toForecastPayload(): FullForecastPayload {
    return FullForecastPayload(
        countryCode = place.countryCode,
        region = place.urlizedRegion,
        place = place.urlizedName
    )
}

/**
 * Each preview passes only a state, so every callback keeps its empty default.
 */
@Preview
@Composable
private fun Loading() {
    WeatherWidget(weatherWidgetState = WeatherWidgetState.Loading)
}

@Preview
@Composable
private fun Error() {
    WeatherWidget(weatherWidgetState = WeatherWidgetState.Error)
}

@Preview
@Composable
private fun PermissionDenied() {
    WeatherWidget(weatherWidgetState = WeatherWidgetState.PermissionDenied)
}

@Preview
@Composable
private fun LocationDisabled() {
    WeatherWidget(weatherWidgetState = WeatherWidgetState.LocationDisabled)
}
