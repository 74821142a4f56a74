package com.oblera.publishing.hermes.new_ui

import android.app.ActivityManager
import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.util.Rational
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.oblera.publishing.hermes.configuration.ActivityViewBinder
import com.oblera.publishing.hermes.initialization.ActivityElementInitializer
import com.oblera.publishing.hermes.initialization.LaunchInitializer
import com.oblera.publishing.hermes.location.permissions.LocationPermissionsHandler
import com.oblera.publishing.hermes.location.permissions.ShouldShowRationaleProvider
import com.oblera.publishing.hermes.login.prompt.launcher.LoginPromptLauncher
import com.oblera.publishing.hermes.logic.ScreenLogic
import com.oblera.publishing.hermes.main.MainActivityViewModelFactory
import com.oblera.publishing.hermes.new_ui.drawer.Drawer
import com.oblera.publishing.hermes.new_ui.logic.EmptyLogic
import com.oblera.publishing.hermes.new_ui.logic.LogicOwner
import com.oblera.publishing.hermes.new_ui.logic.ScreenLogicProvider
import com.oblera.publishing.hermes.toolbar.CastMenuItemComposer
import com.oblera.publishing.hermes.toolbar.TitleState
import com.oblera.publishing.hermes.toolbar.TitleVariant
import com.oblera.publishing.hermes.toolbar.TitleVariantState
import com.oblera.publishing.hermes.toolbar.ToolbarHost
import com.oblera.publishing.hermes.toolbar.ToolbarPipe
import com.oblera.publishing.hermes.toolbar.ToolbarStateEvent
import com.oblera.publishing.hermes.toolbar.menu.MenuComposer
import io.reactivex.disposables.Disposable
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
import com.oblera.publishing.common.AppOpsPipPreference
import com.oblera.publishing.hermes.playback.device.WakeLockManager
import com.oblera.publishing.hermes.playback.pip.PipController
import com.oblera.publishing.hermes.routing.RouteAction
import com.oblera.publishing.hermes.routing.RouteActionConsumer
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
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

    /** Whether the weather card may ask for the location again, which this activity tells once the reader has answered. */
    @Inject
    lateinit var shouldShowRationaleProvider: ShouldShowRationaleProvider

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

    /** The logic of each screen as it comes on top; asked for once the drawer's views exist. */
    @Inject
    lateinit var screenLogicProvider: dagger.Lazy<ScreenLogicProvider>

    /** A brand's own details on screens, which the article's logic binds; SA binds none. */
    @Inject
    lateinit var customActivityViewBinder: com.google.common.base.Optional<ActivityViewBinder>

    /** Composes the toolbar menu of the screens that host the toolbar ([ToolbarHost]). */
    @Inject
    lateinit var menuComposer: MenuComposer

    /** Shows the login prompt when the activity starts and its conditions pass. */
    @Inject
    internal lateinit var loginPromptLauncher: LoginPromptLauncher

    @Inject
    lateinit var wakeLockManager: WakeLockManager

    @Inject
    lateinit var pipController: PipController

    /** Whether a video plays here now (not on a Cast device): the screen stays on, and leaving the app shows it in picture-in-picture. */
    private var isVideoPlaying = false

    /** The toolbar's title and menu, as the screens post them. */
    private val toolbarViewModel: ToolbarViewModel by viewModels { mainActivityViewModelFactory }

    private val castMenuItemComposer = CastMenuItemComposer()

    /** Hands the title and menu of the [ToolbarHost] screens to the toolbar. */
    private lateinit var toolbarPipe: ToolbarPipe

    /** The screen that started last, and the last [ToolbarHost] handed to [toolbarPipe]. */
    private var startedScreen: Fragment? = null
    private var pipedHost: Fragment? = null

    private var screenLogicSubscription: Disposable? = null

    override var screenLogic: ScreenLogic = EmptyLogic

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        locationPermissionsHandler.init(this)
        lifecycle.addObserver(shouldShowRationaleProvider)
        setTaskDescription(appTaskDescription)
        setContentView(R.layout.activity_main)
        toolbarController.init()
        drawer.get().initialize(this)
        screenLogicSubscription = screenLogicProvider.get().logic.subscribe { logic ->
            screenLogic.unbind()
            screenLogic = logic
            logic.bind()
        }
        toolbarController.toolbar.setOnClickListener { screenLogic.onToolbarClicked() }
        toolbarPipe = ToolbarPipe(toolbarViewModel, menuComposer, lifecycleScope, castMenuItemComposer)
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navHost.childFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentStarted(fm: FragmentManager, f: Fragment) = onScreenStarted(f)
            },
            false,
        )
        // A new screen starts from the logo, unless it is a dialog over the screen, or the screen
        // under a dialog comes back: its title stays. Screens with a title post it as they start.
        var overDialog = false
        navHost.navController.addOnDestinationChangedListener { _, destination, _ ->
            val isDialog = destination is DialogFragmentNavigator.Destination
            if (!isDialog && !overDialog) {
                toolbarViewModel.postToolbarEvent(ToolbarStateEvent.TitleVariantChanged(TitleVariant.WebFront()))
            }
            overDialog = isDialog
        }
        // the graph is set here rather than in the layout: the build's aapt 1 knows no @navigation type
        navHost.navController.setGraph(R.navigation.nav_graph_ui)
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
        wakeLockManager.shouldSetWakeLockFlow()
            .onEach { isVideoPlaying = it; wakeLockManager.updateWakeLock(it, window) }
            .launchIn(lifecycleScope)
    }

    /** A video that plays goes on in picture-in-picture as the reader leaves, where the system and the reader allow it. */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        if (isVideoPlaying && AppOpsPipPreference(this).isPipEnablded &&
            packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
        ) {
            enterPictureInPictureMode(PictureInPictureParams.Builder().setAspectRatio(Rational(16, 9)).build())
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        pipController.onPictureInPictureModeChanged(isInPictureInPictureMode)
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
        screenLogicSubscription?.dispose()
        screenLogic.unbind()
        drawer.get().destroy()
        super.onDestroy()
    }

    /** The screen's logic may take back (the drawer closes, the onboarding leaves the app). */
    @Deprecated("Back goes through the screen's logic first.")
    override fun onBackPressed() {
        if (!screenLogic.onBackPressed()) super.onBackPressed()
    }

    /** Screens ask for permissions through this activity (`PermissionsHandler`); each answer goes on to them. */
    @Suppress("OVERRIDE_DEPRECATION", "DEPRECATION")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.fragments
            .forEach { it.onRequestPermissionsResult(requestCode, permissions, grantResults) }
    }

    /**
     * A screen of the navigation host started. A [ToolbarHost] new to the pipe goes to it; one that
     * comes back after another screen shows its title and menu again, as the pipe keeps it.
     */
    private fun onScreenStarted(screen: Fragment) {
        if (screen is DialogFragment || screen === startedScreen) return
        startedScreen = screen
        if (screen === pipedHost) {
            showToolbarOf(screen as ToolbarHost)
        } else {
            lifecycleScope.launch {
                flowOf(screen).collect(MainActivitySetupToolbarPipeFilterCollector(FlowCollector { host ->
                    pipedHost = host
                    toolbarPipe.onNewFragment(host)
                }))
            }
        }
    }

    private fun showToolbarOf(host: ToolbarHost) {
        val state = host.screenToolbarState.value
        (state as? TitleState)?.title?.let { toolbarViewModel.postToolbarEvent(ToolbarStateEvent.TitleChanged(it)) }
        (state as? TitleVariantState)?.titleVariant?.let { toolbarViewModel.postToolbarEvent(ToolbarStateEvent.TitleVariantChanged(it)) }
        toolbarViewModel.postToolbarEvent(
            ToolbarStateEvent.MenuItemsChanged(castMenuItemComposer.compose(state) + menuComposer.compose(state)),
        )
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
