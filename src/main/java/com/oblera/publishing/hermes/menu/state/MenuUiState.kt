/*
 * Immutable state of the menu screen. Every part starts out loading, with the weather widget at
 * position FIRST. Each with-method returns a copy with one part replaced, so weather and sections
 * can update independently of each other.
 */
package com.oblera.publishing.hermes.menu.state

import com.oblera.publishing.hermes.core.configuration.menu.WeatherWidgetPosition
import com.oblera.publishing.weather.viewmodel.WeatherWidgetState

/** What the menu screen shows: the weather widget, where it stands, and the sections. */
data class MenuUiState(
    val weatherWidgetState: WeatherWidgetState = WeatherWidgetState.Loading,
    val weatherWidgetPosition: WeatherWidgetPosition = WeatherWidgetPosition.FIRST,
    val menuSectionsState: MenuSectionsUiState = MenuSectionsUiState.Loading,
) {
    /**
     * State and position always change together, and the sections state is carried over unchanged.
     */
    fun withWeatherWidget(weatherWidgetState: WeatherWidgetState, position: WeatherWidgetPosition): MenuUiState =
        copy(weatherWidgetState = weatherWidgetState, weatherWidgetPosition = position)

    /**
     * Only the sections change; both weather fields are kept from this instance.
     */
    fun withMenuSections(menuSectionsState: MenuSectionsUiState): MenuUiState =
        copy(menuSectionsState = menuSectionsState)
}
