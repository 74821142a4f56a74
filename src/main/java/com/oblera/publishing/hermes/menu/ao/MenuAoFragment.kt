/*
 * Shows the menu items passed in as navigation arguments on a Compose screen, sorted by title and
 * grouped under the first character of each title. Dependencies are injected in onCreate, and the
 * composed screen sends item taps back through onMenuItemClicked. A tap is tracked first. It then
 * either opens the store page for this app or passes navigation data to the router.
 */
package com.oblera.publishing.hermes.menu.ao

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.oblera.publishing.hermes.configuration.UiConfiguration
import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.menu.model.MenuItem
import com.oblera.publishing.hermes.menu.theme.MenuThemeComposable
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.themecompose.BaseMaterial3ThemeColors
import com.oblera.publishing.hermes.toolbar.ToolbarHost
import com.oblera.publishing.hermes.toolbar.ToolbarMenuItem
import com.oblera.publishing.hermes.toolbar.ToolbarScreenState
import com.oblera.publishing.hermes.toolbar.menu.MenuComposer
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.MenuItemSectionClickEvent
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Menu viewing mode alphabetically organized.
 */
class MenuAoFragment : Fragment(), ToolbarHost {

    @Inject
    lateinit var menuComposer: MenuComposer

    @Inject
    lateinit var baseMaterialThemeColors: BaseMaterial3ThemeColors

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var configuration: Configuration

    @Inject
    lateinit var uiConfiguration: UiConfiguration

    private val args: MenuAoFragmentArgs by navArgs()
    /**
     * Built lazily so that args is read only on first access, once the fragment has its arguments.
     * The toolbar shows the title from those arguments.
     */
    override val screenToolbarState by lazy {
        MutableStateFlow(ToolbarScreenState.Simple(args.title))
    }

    /**
     * Tracking runs before the branch, so every tapped item is recorded whatever its type.
     */
    private val onMenuItemClicked: (MenuItem) -> Unit = { menuItem: MenuItem ->
        Tracker.track(MenuItemSectionClickEvent(menuItem.title))
        when (menuItem.type) {
            "applink" -> {
                // For "applink" items the target is the store page of the running app, built from
                // its own package name and not from the item.
                val packageName = requireContext().packageName
                val marketUri = Uri.parse("market://details?id=$packageName")
                val goToMarket = Intent(Intent.ACTION_VIEW, marketUri)
                startActivity(goToMarket)
            }
            else -> router.navigateTo(requireContext(), getNavigationData(menuItem))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the lateinit fields are set before any later
        // lifecycle call reads them.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            MenuThemeComposable(baseMaterialThemeColors = baseMaterialThemeColors) {
                // Titles are compared as plain strings, so case matters. groupBy keeps first-seen
                // order, so groups come out already sorted. For example, "Sports", "Art",
                // "Science" become A: [Art] and S: [Science, Sports].
                val sections = args.items.sortedBy { menuItem -> menuItem.title }
                    .groupBy { menuItem -> menuItem.title.first() }
                    .map { group -> AoSection(group.key, group.value) }
                MenuAoScreenComposable(
                    sections = sections,
                    menuIcons = uiConfiguration.menuConfiguration.menuIcons,
                    onItemClicked = onMenuItemClicked
                )
            }
        }
    }

    /**
     * Items without their own URL fall back to the configured newspaper URL. The title, theme and
     * skip-lookup flag come from the item.
     */
    private fun getNavigationData(item: MenuItem) =
        NavigationData(item.navigationUrl ?: configuration.newspaperUrl, item.title, item.theme, item.shouldSkipLookup())

    override fun handleMenuClickEvent(toolbarMenuItem: ToolbarMenuItem.Standard) {
        menuComposer.handleMenuClickEvent(toolbarMenuItem)
    }
}
