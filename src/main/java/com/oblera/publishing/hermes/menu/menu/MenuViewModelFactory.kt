/*
 * ViewModelProvider.Factory that builds a MenuViewModel from the seven dependencies it is given.
 * Most are passed straight through; two arguments are derived instead: the favourites collection
 * key comes from the menu screen configuration, and the menu configuration comes from the UI
 * configuration.
 */
package com.oblera.publishing.hermes.menu.menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.oblera.publishing.hermes.configuration.UiConfiguration
import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.core.configuration.menu.MenuScreenConfiguration
import com.oblera.publishing.hermes.menu.repository.MenuRepository
import com.oblera.publishing.hermes.menu.resolver.MenuRequiredFieldsResolver
import com.oblera.publishing.hermes.ui.common.follow.FreshFollow
import com.oblera.publishing.weather.viewmodel.WeatherWidgetViewModel

/** Makes the menu screen's [MenuViewModel]. */
class MenuViewModelFactory(
    private val menuScreenConfiguration: MenuScreenConfiguration,
    private val menuRepository: MenuRepository,
    private val weatherWidgetViewModel: WeatherWidgetViewModel,
    private val menuRequiredFieldsResolver: MenuRequiredFieldsResolver,
    private val configuration: Configuration,
    private val freshFollow: FreshFollow,
    private val uiConfiguration: UiConfiguration,
) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored, so the unchecked cast holds only when callers ask for MenuViewModel
     * or a supertype of it. Both derived values are read each time create runs and reach the view
     * model as plain arguments, not as references to their sources.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        MenuViewModel(
            menuScreenConfiguration = menuScreenConfiguration,
            menuRepository = menuRepository,
            weatherWidgetViewModel = weatherWidgetViewModel,
            menuRequiredFieldsResolver = menuRequiredFieldsResolver,
            configuration = configuration,
            freshFollow = freshFollow,
            favoritesCollectionKey = menuScreenConfiguration.favoritesCollectionKey,
            menuConfiguration = uiConfiguration.menuConfiguration,
        ) as T
}
