/*
 * Builds the menu screen as a single lazy column that shows the menu sections and, depending on
 * the UI state, a weather widget either above or below them. All data arrives through MenuUiState,
 * and every user action goes back out through the callback parameters, so the screen keeps no
 * state except its scroll position. One list state is shared by the scroll-to-top effect and the
 * column. The separator composable decides for itself whether a divider between the widget and the
 * sections is drawn.
 */
package com.oblera.publishing.hermes.menu.menu

import androidx.annotation.ColorRes
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.oblera.publishing.hermes.core.configuration.menu.WeatherWidgetPosition
import com.oblera.publishing.hermes.menu.R
import com.oblera.publishing.hermes.menu.compose.MenuSections
import com.oblera.publishing.hermes.menu.model.MenuItem
import com.oblera.publishing.hermes.menu.state.MenuUiState
import com.oblera.publishing.hermes.ui.common.extensions.ScrollToTopEffectComposable
import com.oblera.publishing.weather.view.compose.WeatherWidgetComposable
import com.oblera.publishing.weather.view.model.FullForecastPayload
import com.oblera.publishing.weather.viewmodel.WeatherWidgetState

/**
 * MaterialTheme wraps the whole screen, and the function's value is whatever that call returns; a
 * null separatorColorRes means the default separator color is used.
 */
@Composable
fun MenuScreenComposable(
    menuUiState: MenuUiState,
    shouldScrollToTop: Boolean,
    @ColorRes separatorColorRes: Int? = null,
    onScrollToTopFinished: () -> Unit,
    onPermissionRequest: () -> Unit,
    onFullForecastClick: (FullForecastPayload) -> Unit,
    onRefreshWeather: () -> Unit,
    onMenuItemClicked: (MenuItem) -> Unit,
    onRefreshMenuSections: () -> Unit
) = MaterialTheme {
    // The same state object goes to the scroll effect and the LazyColumn, so the effect scrolls
    // this exact list.
    val listState = rememberLazyListState()

    ScrollToTopEffectComposable(
        shouldScrollToTop = shouldScrollToTop,
        listState = listState,
        onScrollFinished = onScrollToTopFinished
    )

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState
    ) {
        // FIRST renders the widget then the divider, and LAST renders the divider then the widget;
        // any other position value renders no weather widget at all.
        if (menuUiState.weatherWidgetPosition == WeatherWidgetPosition.FIRST) {
            // Widget and divider share one item, so they scroll and recompose as one row.
            item {
                WeatherWidgetComposable(
                    modifier = Modifier.padding(bottom = 16.dp),
                    state = menuUiState.weatherWidgetState,
                    onPermissionRequest = onPermissionRequest,
                    onFullForecastClick = onFullForecastClick,
                    onRetry = onRefreshWeather
                )
                WeatherWidgetSeparator(menuUiState, separatorColorRes)
            }
        }

        item {
            MenuSections(
                uiState = menuUiState.menuSectionsState,
                onSectionItemClicked = onMenuItemClicked,
                onRefreshMenuSections = onRefreshMenuSections
            )
        }

        if (menuUiState.weatherWidgetPosition == WeatherWidgetPosition.LAST) {
            item {
                WeatherWidgetSeparator(menuUiState, separatorColorRes)
                WeatherWidgetComposable(
                    modifier = Modifier.padding(bottom = 16.dp),
                    state = menuUiState.weatherWidgetState,
                    onPermissionRequest = onPermissionRequest,
                    onFullForecastClick = onFullForecastClick,
                    onRetry = onRefreshWeather
                )
            }
        }
    }
}

@Composable
private fun WeatherWidgetSeparator(
    state: MenuUiState,
    @ColorRes separatorColorRes: Int?
) {
    // When the feature is disabled the divider is skipped, although the widget item is still
    // emitted.
    if (state.weatherWidgetState !is WeatherWidgetState.FeatureDisabled) {
        // For example, passing null resolves R.color.menu_section_separator_color.
        val separatorColor = colorResource(
            id = separatorColorRes
                ?: R.color.menu_section_separator_color
        )
        HorizontalDivider(
            thickness = 1.dp,
            color = separatorColor
        )
    }
}
