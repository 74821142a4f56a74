package com.oblera.publishing.hermes.core.configuration.menu

data class MenuScreenConfiguration(
    val isWeatherEnabled: Boolean = false,
    val weatherWidgetPosition: WeatherWidgetPosition = WeatherWidgetPosition.FIRST,
    /** The favorites feed's collection, whose menu entry shows when followed items are new. */
    val favoritesCollectionKey: String? = null,
)
