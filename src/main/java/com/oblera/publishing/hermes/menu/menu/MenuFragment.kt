/*
 * Shows the menu screen as Compose content inside a fragment, feeding it state from a view model
 * and turning user actions into view model calls, navigation or tracking events. Dependencies are
 * injected in onCreate, and the view model is built from the injected factory on first access. The
 * Compose content collects uiState and scrollToTop with lifecycle awareness and hands them, with
 * callbacks, to the screen composable. The fragment also acts as toolbar host and scroll-to-top
 * target, passing both requests on to collaborators.
 */
package com.oblera.publishing.hermes.menu.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.oblera.publishing.hermes.forceupdate.startPlayStoreActivity
import com.oblera.publishing.hermes.location.permissions.location.permission.LocationPermissionRequest
import com.oblera.publishing.hermes.menu.R
import com.oblera.publishing.hermes.menu.model.MenuItem
import com.oblera.publishing.hermes.menu.state.MenuSectionsUiState
import com.oblera.publishing.hermes.menu.theme.MenuThemeComposable
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.themecompose.BaseMaterial3ThemeColors
import com.oblera.publishing.hermes.toolbar.ScrollableToTop
import com.oblera.publishing.hermes.toolbar.ToolbarHost
import com.oblera.publishing.hermes.toolbar.ToolbarMenuItem
import com.oblera.publishing.hermes.toolbar.ToolbarScreenState
import com.oblera.publishing.hermes.toolbar.menu.MenuComposer
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.MenuItemSectionClickEvent
import com.oblera.publishing.hermes.tracking.model.SimpleScreenViewEvent
import com.oblera.publishing.hermes.ui.common.extensions.navigateWithDirections
import com.oblera.publishing.weather.util.KlartForecastIntentProvider
import com.oblera.publishing.weather.view.model.FullForecastPayload
import dagger.android.support.AndroidSupportInjection
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.UUID
import javax.inject.Inject

class MenuFragment : Fragment(), ToolbarHost, ScrollableToTop {

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var menuViewModelFactory: MenuViewModelFactory

    @Inject
    lateinit var menuComposer: MenuComposer

    @Inject
    lateinit var locationPermissionRequest: LocationPermissionRequest

    @Inject
    lateinit var baseMaterialThemeColors: BaseMaterial3ThemeColors

    /**
     * The factory is only read when menuViewModel is first accessed, so that access must come
     * after injection in onCreate.
     */
    private val menuViewModel by viewModels<MenuViewModel> { menuViewModelFactory }

    /**
     * Generated once per fragment instance, so every screen view this instance tracks carries the
     * same content id.
     */
    private val pulseScreenId = UUID.randomUUID().toString()

    /**
     * Lazy because getString needs the fragment to be attached, which it is not at construction
     * time.
     */
    override val screenToolbarState by lazy {
        MutableStateFlow(ToolbarScreenState.Menu(getString(R.string.menu_title)))
    }

    /**
     * Each click is tracked and reported to the view model before a destination is chosen. Branch
     * order matters: a grouped item opens its nested list even if its type is "applink", only
     * non-grouped "applink" items open the store, and every other item is routed using navigation
     * data from the view model.
     */
    private val onMenuItemClicked: (MenuItem) -> Unit = { menuItem ->
        Tracker.track(MenuItemSectionClickEvent(menuItem.title))
        menuViewModel.handleMenuItemClick(menuItem.id)
        when {
            menuItem.grouped -> {
                // The item's children are passed as an array to the nested menu screen.
                val directions = MenuFragmentDirections.actionMenuToMenuAOFragment(
                    title = menuItem.title,
                    items = menuItem.items.toTypedArray()
                )
                navigateWithDirections(directions = directions)
            }
            menuItem.type == "applink" ->
                activity?.startPlayStoreActivity()
            else -> router.navigateTo(
                context = requireContext(),
                navigation = menuViewModel.getNavigationData(menuItem = menuItem)
            )
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the lateinit fields are set before any later
        // lifecycle step reads them.
        AndroidSupportInjection.inject(/* target = */ this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                val uiState by menuViewModel.uiState.collectAsStateWithLifecycle()
                val scrollToTop by menuViewModel.scrollToTop.collectAsStateWithLifecycle()
                // Only a Success sections state carries a custom separator color; any other state
                // yields null.
                val customSeparatorColorRes = (uiState.menuSectionsState as? MenuSectionsUiState.Success)
                    ?.sections?.menuSectionsCustomColors?.customSeparatorColorRes

                MenuThemeComposable(baseMaterialThemeColors = baseMaterialThemeColors) {
                    MenuScreenComposable(
                        menuUiState = uiState,
                        shouldScrollToTop = scrollToTop,
                        separatorColorRes = customSeparatorColorRes,
                        onScrollToTopFinished = remember(this@MenuFragment) { { menuViewModel.scrollToTopFinished() } },
                        onPermissionRequest = remember(this@MenuFragment) { { locationPermissionRequest.requestPermission() } },
                        onFullForecastClick = remember(this@MenuFragment) {
                            { forecastPayload: FullForecastPayload ->
                                val intent = KlartForecastIntentProvider.getIntent(
                                    requireActivity(),
                                    forecastPayload.countryCode,
                                    forecastPayload.region,
                                    forecastPayload.place
                                )
                                requireActivity().startActivity(intent)
                            }
                        },
                        onRefreshWeather = remember(this@MenuFragment) { { menuViewModel.refreshWeather() } },
                        onMenuItemClicked = onMenuItemClicked,
                        onRefreshMenuSections = remember(this@MenuFragment) { { menuViewModel.refreshMenuSections() } }
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so returning to this screen counts as another view.
        Tracker.track(SimpleScreenViewEvent(pageName = "browse", contentId = pulseScreenId))
    }

    override fun scrollToTop() {
        // The screen sees the request through the collected scrollToTop flow and reports
        // completion through scrollToTopFinished.
        menuViewModel.scrollToTop()
    }

    override fun handleMenuClickEvent(toolbarMenuItem: ToolbarMenuItem.Standard) {
        menuComposer.handleMenuClickEvent(toolbarMenuItem)
    }
}
