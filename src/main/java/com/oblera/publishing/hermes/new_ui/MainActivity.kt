package com.oblera.publishing.hermes.new_ui

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.navigation.fragment.NavHostFragment
import com.oblera.publishing.hermes.initialization.ActivityElementInitializer
import com.oblera.publishing.hermes.initialization.LaunchInitializer
import com.oblera.publishing.hermes.location.permissions.LocationPermissionsHandler
import com.oblera.publishing.hermes.login.prompt.launcher.LoginPromptLauncher
import com.oblera.publishing.hermes.logic.ScreenLogic
import com.oblera.publishing.hermes.main.MainActivityViewModelFactory
import com.oblera.publishing.hermes.new_ui.drawer.Drawer
import com.oblera.publishing.hermes.new_ui.logic.EmptyLogic
import com.oblera.publishing.hermes.new_ui.logic.LogicOwner
import com.oblera.publishing.hermes.toolbar.TitleVariantType
import com.oblera.publishing.hermes.toolbar.ToolbarController
import com.oblera.publishing.hermes.toolbar.ToolbarMenuItemRenderer
import com.oblera.publishing.hermes.toolbar.ToolbarViewModel
import com.oblera.publishing.hermes.router.OnboardingStatusProvider
import com.oblera.publishing.hermes.ui.common.extensions.navigateWithDirections
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.tracking.model.Referrer
import com.oblera.publishing.hermes.mini_player.MiniPlayerFragment
import com.oblera.publishing.hermes.routing.RouteAction
import com.oblera.publishing.hermes.routing.RouteActionConsumer
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import com.oblera.publishing.feature_debug.di.network.VariantInterceptorModule
import com.oblera.publishing.review.AppReview
import androidx.lifecycle.lifecycleScope
import com.oblera.publishing.hermes.feature.privacyconsent.consent.ConsentCheckerManager
import com.oblera.publishing.hermes.library.privacyconsent.ConsentManager
import java.util.Optional

/**
 * The app's one activity: toolbar, drawer, the navigation host of [R.navigation.nav_graph_ui] and
 * the mini player. Pushes, shortcuts and links open it through [getIntent]. The logic of the
 * screen on top ([screenLogic]) drives the drawer, the toolbar and back.
 */
class MainActivity : DaggerAppCompatActivity(), LogicOwner, RouteActionConsumer {

    @Inject
    lateinit var launchInitializer: LaunchInitializer

    @Inject
    lateinit var appTaskDescription: ActivityManager.TaskDescription

    @Inject
    lateinit var activityElementInitializers: Set<@JvmSuppressWildcards ActivityElementInitializer>

    @Inject
    lateinit var mainActivityViewModelFactory: MainActivityViewModelFactory

    @Inject
    lateinit var toolbarMenuItemRenderer: ToolbarMenuItemRenderer

    @Inject
    lateinit var toolbarController: ToolbarController

    @Inject
    lateinit var drawer: dagger.Lazy<Drawer>

    /** The weather card asks for the location through it; its launcher is registered before the activity starts. */
    @Inject
    lateinit var locationPermissionsHandler: LocationPermissionsHandler

    /** Opens the link that [getIntent] hands the activity. */
    @Inject
    lateinit var router: Router

    /** Whether a start without a link opens on the onboarding. */
    @Inject
    lateinit var onboardingStatusProvider: OnboardingStatusProvider

    /** Passes each change of the reader's consents on to the trackers. */
    @Inject
    lateinit var consentCheckerManager: ConsentCheckerManager

    /** Asks the reader for consents where the consent platform runs. */
    @Inject
    lateinit var consentManager: Optional<ConsentManager>

    /** Shows the login prompt when the activity starts and its conditions pass. */
    @Inject
    internal lateinit var loginPromptLauncher: LoginPromptLauncher

    /** The toolbar's title and menu, as the screens post them. */
    private val toolbarViewModel: ToolbarViewModel by viewModels { mainActivityViewModelFactory }

    override var screenLogic: ScreenLogic = EmptyLogic

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        locationPermissionsHandler.init(this)
        setTaskDescription(appTaskDescription)
        setContentView(R.layout.activity_main)
        toolbarController.init()
        drawer.get().initialize(this)
        // the graph is set here rather than in the layout: the build's aapt 1 knows no @navigation type
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .navController.setGraph(R.navigation.nav_graph_ui)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.miniPlayerContainer, MiniPlayerFragment()).commitNow()
        }
        lifecycleScope.launch { launchInitializer.initialize(activityElementInitializers).collect() }
        consentCheckerManager.init()
        lifecycle.addObserver(loginPromptLauncher)
        // The store's review prompt; while the stubs answer no store runs, so the review library's fake manager asks.
        val noStore = System.getProperty(VariantInterceptorModule.STUB_URL_PROPERTY) != null
        lifecycleScope.launch { AppReview(this@MainActivity, useFakeRequesting = noStore).askForReview(this@MainActivity) }
        flow<TitleVariantType> { toolbarViewModel.toolbarViewState.collect(MainActivitySetupToolbarViewModelMapCollector(this)) }
            .distinctUntilChanged()
            .onEach(::showTitle)
            .launchIn(lifecycleScope)
        toolbarViewModel.toolbarViewState.map { it.menuItems }.distinctUntilChanged()
            .onEach { invalidateOptionsMenu() }
            .launchIn(lifecycleScope)
    }

    /**
     * The link of [getIntent] opens here: the router navigates through the nav host's view, which
     * exists once the activity has started. A start without a link opens the onboarding while it
     * has screens to show.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val link = intent.data
        if (link != null) {
            router.navigateTo(this, NavigationData(link.toString(), referrer = intent.getSerializableExtra(EXTRA_REFERRER) as? Referrer))
        } else {
            lifecycleScope.launch {
                if (onboardingStatusProvider.shouldShowOnboarding()) navigateWithDirections(NavGraphUiDirections.actionGlobalOnboarding())
            }
        }
    }

    /** Media links play in the mini player. */
    override fun consume(action: RouteAction) {
        (supportFragmentManager.findFragmentById(R.id.miniPlayerContainer) as? RouteActionConsumer)?.consume(action)
    }

    override fun onDestroy() {
        drawer.get().destroy()
        super.onDestroy()
    }

    private fun showTitle(titleVariant: TitleVariantType) {
        // a screen without a title keeps the logo
        if (titleVariant != TitleVariantType.Text("")) toolbarController.setupTitleVariant(titleVariant)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        toolbarMenuItemRenderer.render(menu, toolbarViewModel.toolbarViewState.value.menuItems)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        toolbarViewModel.onMenuItemClicked(item.itemId) || super.onOptionsItemSelected(item)

    companion object {
        const val EXTRA_REFERRER = "referrer"
        const val EXTRA_SHORTCUT = "shortcut"

        /**
         * Opens [url] (any link the router knows) once the activity has started; [referrer] says
         * where the link came from (a push, a shortcut).
         */
        @JvmStatic
        @JvmOverloads
        fun getIntent(context: Context, url: String? = null, referrer: Referrer? = null): Intent =
            Intent(context, MainActivity::class.java).apply {
                url?.let { data = Uri.parse(it) }
                referrer?.let { putExtra(EXTRA_REFERRER, it) }
            }
    }
}
