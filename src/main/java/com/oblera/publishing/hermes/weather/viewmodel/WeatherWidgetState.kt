/*
 * Lists the states a weather widget can render: loading, weather data, failure, denied location
 * permission with a rationale flag, and disabled location.
 */
package com.oblera.publishing.hermes.weather.viewmodel

import com.oblera.publishing.hermes.core.weather.model.HermesWeather

sealed class WeatherWidgetState {
    object Loading : WeatherWidgetState()
    data class Data(val weatherItem: HermesWeather) : WeatherWidgetState()
    object Error : WeatherWidgetState()
    class PermissionDenied(val shouldShowRationale: Boolean) : WeatherWidgetState()
    object LocationDisabled : WeatherWidgetState()
}
