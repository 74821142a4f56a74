/*
 * Each state the weather widget can show. WeatherWidgetViewModel maps place lookups onto these,
 * and only Data carries weather.
 */
package com.oblera.publishing.weather.viewmodel

import com.oblera.publishing.hermes.core.weather.model.HermesWeather

sealed class WeatherWidgetState {
    object Loading : WeatherWidgetState()
    data class Data(val weatherItem: HermesWeather) : WeatherWidgetState()
    object Error : WeatherWidgetState()
    object PermissionDenied : WeatherWidgetState()
    object LocationDisabled : WeatherWidgetState()
    /** The screen shows no weather. */
    object FeatureDisabled : WeatherWidgetState()
}
