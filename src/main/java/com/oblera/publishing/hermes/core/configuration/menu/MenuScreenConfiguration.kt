package com.oblera.publishing.hermes.core.configuration.menu

data class MenuScreenConfiguration(
    val isWeatherEnabled: Boolean = false,
    val weatherWidgetPosition: WeatherWidgetPosition = WeatherWidgetPosition.FIRST,
)
