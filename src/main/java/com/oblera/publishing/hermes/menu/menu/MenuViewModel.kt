/*
 * The view model builds the menu screen's state from two sources, weather widget state and menu
 * sections, both started in init. Each source writes into one MutableStateFlow by passing the
 * current MenuUiState through withWeatherWidget or withMenuSections, so each one changes only its
 * own part. Menu sections are fetched once on start and again each time refreshMenuSections
 * signals the conflated channel. Each result is filtered by required fields, then combined with
 * the fresh-follow flag to set indicator visibility on the favorites item. A separate scrollToTop
 * flag is raised by scrollToTop and must be cleared with scrollToTopFinished once the UI has
 * scrolled.
 */
package com.oblera.publishing.hermes.menu.menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.oblera.publishing.hermes.configuration.MenuConfiguration
import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.core.configuration.menu.MenuScreenConfiguration
import com.oblera.publishing.hermes.menu.model.MenuItem
import com.oblera.publishing.hermes.menu.repository.MenuRepository
import com.oblera.publishing.hermes.menu.resolver.MenuRequiredFieldsResolver
import com.oblera.publishing.hermes.menu.state.MenuSectionsUiState
import com.oblera.publishing.hermes.menu.state.MenuUiState
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.ui.common.follow.FreshFollow
import com.oblera.publishing.logger.Logger
import com.oblera.publishing.weather.viewmodel.WeatherWidgetState
import com.oblera.publishing.weather.viewmodel.WeatherWidgetViewModel

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn

class MenuViewModel(
    private val menuScreenConfiguration: MenuScreenConfiguration,
    private val menuRepository: MenuRepository,
    private val weatherWidgetViewModel: WeatherWidgetViewModel,
    private val menuRequiredFieldsResolver: MenuRequiredFieldsResolver,
    private val configuration: Configuration,
    private val freshFollow: FreshFollow,
    private val favoritesCollectionKey: String?,
    private val menuConfiguration: MenuConfiguration,
) : ViewModel() {
    /**
     * Both collectors in viewModelScope update this by reading the current value and writing a
     * derived one.
     */
    private val _uiState = MutableStateFlow(MenuUiState())
    val uiState: StateFlow<MenuUiState> = _uiState.asStateFlow()

    /**
     * Stays true until scrollToTopFinished resets it, so a collector that sees true again after a
     * restart would scroll again.
     */
    private val _scrollToTop = MutableStateFlow(false)
    val scrollToTop: StateFlow<Boolean> = _scrollToTop.asStateFlow()

    /**
     * Conflated channel: trySend in refreshMenuSections never blocks the calling thread, and
     * pending signals merge into one until the collector in initMenuSections receives it.
     */
    private val refreshMenuSectionsChannel = Channel<Unit>(Channel.CONFLATED)

    /**
     * initWeather runs first, so when weather is disabled FeatureDisabled is already in the state
     * before section collection starts.
     */
    init {
        initWeather()
        initMenuSections()
    }

    private fun initWeather() {
        if (menuScreenConfiguration.isWeatherEnabled) {
            // stateIn with Eagerly only launches collection in viewModelScope and its returned
            // StateFlow is dropped. Its Loading initial value never reaches _uiState; only the
            // onEach writes do.
            weatherWidgetViewModel.weatherStateFlow.onEach { weatherWidgetState ->
                _uiState.value = _uiState.value.withWeatherWidget(weatherWidgetState, menuScreenConfiguration.weatherWidgetPosition)
            }.stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = WeatherWidgetState.Loading
            )
        } else {
            // When the feature is off, the weather flow is never collected and this single write
            // is the only weather state.
            _uiState.value = _uiState.value.withWeatherWidget(
                weatherWidgetState = WeatherWidgetState.FeatureDisabled,
                position = menuScreenConfiguration.weatherWidgetPosition
            )
        }
    }
    private fun initMenuSections() {
        // combine emits only after both the sections flow and the fresh-follow flow have each
        // emitted at least once. After that, a new fetch result or a change of the fresh-follow
        // flag re-runs updateSectionsItemsIndicators with the latest of each.
        combine(
            getMenuSections(
                // Emits once on start so the sections load before any explicit refresh.
                refreshMenuSectionsChannel.consumeAsFlow()
                    .onStart { emit(Unit) }
                    .onEach { _uiState.value = _uiState.value.withMenuSections(MenuSectionsUiState.Loading) }
            ),
            freshFollow.areFeedFreshFollowItemsAvailable,
            ::updateSectionsItemsIndicators,
        ).onEach { menuSectionsUiState ->
            _uiState.value = _uiState.value.withMenuSections(menuSectionsUiState)
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = MenuSectionsUiState.Loading
        )
    }

    /**
     * Only Success gets its indicators recomputed; Loading and Error pass through unchanged.
     */
    private fun updateSectionsItemsIndicators(
        menuSections: MenuSectionsUiState,
        areFeedFreshFollowItemsAvailable: Boolean,
    ): MenuSectionsUiState =
        if (menuSections is MenuSectionsUiState.Success) {
            menuSections.copy(
                sections = menuSections.sections.copy(
                    sections = findItemsWithIndicator(menuSections.sections.sections, areFeedFreshFollowItemsAvailable)
                )
            )
        } else {
            menuSections
        }

    private fun findItemsWithIndicator(
        menuItems: List<MenuItem>,
        areFeedFreshFollowItemsAvailable: Boolean,
    ): List<MenuItem> =
        if (menuItems.isEmpty()) {
            menuItems
        } else {
            // Every item at every depth has isIndicatorVisible reset. Only the item whose non-null
            // id equals favoritesCollectionKey gets true, and only while the flag is true. For
            // example, with the flag false every item ends up false. With a null key nothing
            // matches.
            menuItems.map { menuItem ->
                val itemWithIndicator = if (menuItem.id != null && menuItem.id == favoritesCollectionKey && areFeedFreshFollowItemsAvailable) {
                    menuItem.copy(isIndicatorVisible = true)
                } else {
                    menuItem.copy(isIndicatorVisible = false)
                }
                itemWithIndicator.copy(items = findItemsWithIndicator(itemWithIndicator.items, areFeedFreshFollowItemsAvailable))
            }
        }

    /**
     * mapLatest cancels a fetch still in progress when a new refresh arrives, so only the newest
     * fetch produces a result.
     */
    private fun getMenuSections(refreshes: Flow<Unit>): Flow<MenuSectionsUiState> = refreshes.mapLatest {
        try {
            menuRepository.fetchMenuSections().run {
                MenuSectionsUiState.Success(
                    sections = copy(sections = filterRequiredFields(sections)),
                    menuIcons = menuConfiguration.menuIcons
                )
            }
        } catch (e: Exception) {
            Logger.e(TAG, e) { TAG + " failed to fetch menu sections" }
            // The failure becomes a state value rather than ending the flow, so a later refresh
            // can fetch again.
            MenuSectionsUiState.Error(e)
        }
    }

    /**
     * Filtering comes before the recursion, so a parent with unsupported requirements is dropped
     * together with all its children. Children are checked only under parents that are kept.
     */
    private suspend fun filterRequiredFields(items: List<MenuItem>): List<MenuItem> =
        items
            .filter {
                menuRequiredFieldsResolver.areAllRequiredFieldsSupported(it.requires)
            }
            .map { item ->
                if (item.items.isNotEmpty()) item.copy(items = filterRequiredFields(item.items)) else item
            }

    fun refreshWeather() {
        weatherWidgetViewModel.refresh()
    }
    fun refreshMenuSections() {
        // trySend returns at once and its result is ignored. Several calls made before the
        // collector takes the signal merge into one fetch.
        refreshMenuSectionsChannel.trySend(Unit)
    }

    fun getNavigationData(menuItem: MenuItem): NavigationData =
        NavigationData(
            url = menuItem.navigationUrl ?: configuration.newspaperUrl,
            title = menuItem.title,
            theme = menuItem.theme,
            skipLookup = menuItem.shouldSkipLookup()
        )

    fun scrollToTop() {
        _scrollToTop.value = true
    }

    fun scrollToTopFinished() {
        _scrollToTop.value = false
    }

    fun handleMenuItemClick(id: String?) {
        // Only a click on the favorites item records a visit. A null id is ignored even when the
        // key itself is null.
        if (id != null && id == favoritesCollectionKey) {
            freshFollow.updateLastFollowPageVisit()
        }
    }

    companion object {
        private const val TAG = "MenuViewModel"
    }
}
