/*
 * Lays out the menu as one scrolling column with two rows: the weather widget with a divider
 * beneath it, then the menu sections. It only renders the given MenuUiState and hands each user
 * action back through the callbacks, keeping no state beyond the remembered list position. The
 * scroll-to-top effect and the list share that position.
 */
package com.oblera.publishing.hermes.menu.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.oblera.publishing.hermes.menu.R
import com.oblera.publishing.hermes.menu.compose.MenuSections
import com.oblera.publishing.hermes.menu.model.MenuItem
import com.oblera.publishing.hermes.menu.state.MenuUiState
import com.oblera.publishing.hermes.menu.theme.MenuTheme
import com.oblera.publishing.hermes.ui.common.extensions.ScrollToTopEffectComposable
import com.oblera.publishing.weather.view.compose.WeatherWidget
import com.oblera.publishing.weather.view.model.FullForecastPayload

@Composable
fun MenuScreen(
    menuUiState: MenuUiState,
    scrollToTopState: Boolean,
    onScrollToTopFinished: () -> Unit,
    onPermissionRequest: () -> Unit,
    onFullForecastClick: (FullForecastPayload) -> Unit,
    onRefreshWeather: () -> Unit,
    onMenuItemClicked: (MenuItem) -> Unit,
    onRefreshMenuSections: () -> Unit
) {
    MaterialTheme {
        // Remembered across recompositions, so the scroll position survives state updates. The
        // effect and the LazyColumn must get this same instance.
        val recyclerViewState = rememberLazyListState()

        // Gets the scroll-to-top flag and its completion callback along with the list state shared
        // with the column below.
        ScrollToTopEffectComposable(scrollToTopState, recyclerViewState, onScrollToTopFinished)

        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = MenuTheme.colors.backgroundColor
                ),
            recyclerViewState
        ) {
            // The divider sits in the same item as the widget, so the two scroll together as one
            // row.
            item {
                WeatherWidget(
                    modifier = Modifier.padding(
                        bottom = 16.dp
                    ),
                    menuUiState.weatherWidgetState,
                    onPermissionRequest,
                    onFullForecastClick,
                    onRefreshWeather
                )
                Divider(
                    color = colorResource(R.color.menu_section_separator_color),
                    thickness = 1.dp
                )
            }
            item {
                // The sections take only their own slice of the UI state, and the refresh callback
                // is passed through unchanged.
                MenuSections(
                    menuUiState.menuSectionsState,
                    onMenuItemClicked,
                    onRefreshMenuSections
                )
            }
        }
    }
}
