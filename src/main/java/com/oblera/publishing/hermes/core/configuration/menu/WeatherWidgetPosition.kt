package com.oblera.publishing.hermes.core.configuration.menu

/**
 * Where the menu shows the weather widget.
 */
enum class WeatherWidgetPosition {
    FIRST,
    LAST,
}
