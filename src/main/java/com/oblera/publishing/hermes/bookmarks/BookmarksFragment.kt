/*
 * Shows the bookmarks list in Compose, takes part in the login wall, and supplies the toolbar's
 * title and menu handling. onCreate fills the injected fields before anything reads them, then
 * registers the login-wall handler on this fragment's lifecycle. The view model is created lazily
 * from the injected factory and passed, with the theme colours and the optional brand theme, to
 * the list composable. A tapped item becomes a navigation link of the form article:<id>, with its
 * title, sent through the shared navigation click listener.
 */
package com.oblera.publishing.hermes.bookmarks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.oblera.publishing.hermes.bookmarks.ui.BookmarksFragmentComposable
import com.oblera.publishing.hermes.bookmarks.ui.BookmarksThemeConfig
import com.oblera.publishing.hermes.loginwall.LoginWallFragment
import com.oblera.publishing.hermes.loginwall.LoginWallHandler
import com.oblera.publishing.hermes.loginwall.model.LoginWallArea
import com.oblera.publishing.hermes.routing.navigation.NavigationClickListener
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.themecompose.BaseMaterial3ThemeColors
import com.oblera.publishing.hermes.toolbar.ToolbarHost
import com.oblera.publishing.hermes.toolbar.ToolbarMenuItem
import com.oblera.publishing.hermes.toolbar.ToolbarScreenState
import com.oblera.publishing.hermes.toolbar.menu.MenuComposer
import dagger.android.support.AndroidSupportInjection
import java.util.Optional
import javax.inject.Inject
import kotlin.jvm.optionals.getOrNull
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The bookmarked articles: a tap opens the article, the bookmark icon removes it.
 */
class BookmarksFragment :
    Fragment(),
    LoginWallFragment,
    ToolbarHost {

    @Inject
    lateinit var bookmarksViewModelFactory: BookmarksViewModelFactory

    @Inject
    lateinit var loginWallHandler: LoginWallHandler

    @Inject
    lateinit var menuComposer: MenuComposer

    @Inject
    lateinit var navigationClickListener: NavigationClickListener

    /**
     * Empty when no theme is bound; getOrNull turns that into null for the composable.
     */
    @Inject
    lateinit var bookmarksThemeConfig: Optional<BookmarksThemeConfig>

    @Inject
    lateinit var baseMaterialThemeColors: BaseMaterial3ThemeColors

    /**
     * Built on first access; the factory is lateinit, so this must not be touched before onCreate
     * has injected.
     */
    internal val bookmarksViewModel by viewModels<BookmarksViewModel> { bookmarksViewModelFactory }

    /**
     * Lazy because getString needs the fragment to be attached to a context.
     */
    override val screenToolbarState: MutableStateFlow<ToolbarScreenState.Simple> by lazy {
        MutableStateFlow(ToolbarScreenState.Simple(getString(R.string.bookmarks)))
    }

    override val area: LoginWallArea
        get() = LoginWallArea.Bookmarks

    override fun onCreate(savedInstanceState: Bundle?) {
        // Every lateinit field above stays unset until this call.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        // The handler now receives this fragment's lifecycle events, as an observer of the
        // lifecycle.
        lifecycle.addObserver(loginWallHandler)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // A click on the bookmark with id 42 and title T sends the link article:42 with
                // label T, anchored on this fragment's view.
                BookmarksFragmentComposable(
                    bookmarksViewModel,
                    baseMaterialThemeColors,
                    bookmarksThemeConfig.getOrNull(),
                ) { bookmark ->
                    navigationClickListener.onClick(
                        requireView(),
                        NavigationData("article:${bookmark.articleId}", bookmark.title)
                    )
                }
            }
        }

    /**
     * Toolbar menu taps go straight to the shared menu composer.
     */
    override fun handleMenuClickEvent(toolbarMenuItem: ToolbarMenuItem.Standard) {
        menuComposer.handleMenuClickEvent(toolbarMenuItem)
    }
}
