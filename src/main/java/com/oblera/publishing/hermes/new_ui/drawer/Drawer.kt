/*
 * Wires the main activity's navigation drawer. It builds a DrawerController and a DrawerRenderer
 * over the NavigationView, feeds them the user's login state and the section menu, and turns
 * section taps into navigation. initialize must run first, because it assigns the lateinit fields
 * that every other method uses. The drawer's left lock mode also serves as its enabled flag, and
 * it decides whether the toolbar icon toggles the drawer or navigates back.
 */
package com.oblera.publishing.hermes.new_ui.drawer

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavOptions
import com.google.android.material.navigation.NavigationView
import com.oblera.publishing.hermes.DrawerInterface
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserDetails
import com.oblera.publishing.hermes.configuration.UiConfiguration
import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.core.rx.SchedulerProvider
import com.oblera.publishing.hermes.core.section.model.SectionMenuList
import com.oblera.publishing.hermes.core.section.model.SectionMenuType
import com.oblera.publishing.hermes.logic.ScreenLogic
import com.oblera.publishing.hermes.new_ui.R
import com.oblera.publishing.hermes.new_ui.logic.LogicOwner
import com.oblera.publishing.hermes.presentation.data.model.DataState
import com.oblera.publishing.hermes.presentation.sectionmenu.SectionMenuContract
import com.oblera.publishing.hermes.presentation.sectionmenu.SectionMenuPresenter
import com.oblera.publishing.hermes.presentation.util.toDataState
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.toolbar.ToolbarController
import com.oblera.publishing.hermes.tracking.model.Referrer
import com.oblera.publishing.hermes.ui.common.extensions.findNavController
import com.oblera.publishing.hermes.ui.common.view.TouchControlDrawerLayout
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import kotlinx.coroutines.rx2.asObservable

class Drawer(
    private val context: Context,
    private val authenticator: Authenticator,
    private val sectionMenuPresenter: SectionMenuPresenter,
    private val toolbarController: ToolbarController,
    private val schedulerProvider: SchedulerProvider,
    private val router: Router,
    private val configuration: Configuration,
    private val uiConfiguration: UiConfiguration,
    private val logicOwner: LogicOwner,
    private val navigationViewHeader: NavigationViewHeader
) : View.OnClickListener, DrawerInterface, SectionMenuContract {

    /**
     * These are assigned only in initialize, and reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var drawerController: DrawerController
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var drawerRenderer: DrawerRenderer
    private val disposables = CompositeDisposable()

    /**
     * Pops back to the frontpage destination but keeps it, so each section opens directly on top
     * of the frontpage instead of stacking on earlier sections.
     */
    private val navOptions = NavOptions.Builder()
        .setPopUpTo(uiConfiguration.frontpageDestination, false)
        .build()

    fun initialize(mainActivity: AppCompatActivity) {
        drawerController = DrawerController(
            mainActivity.findViewById<NavigationView>(R.id.navView),
            mainActivity,
            authenticator,
            uiConfiguration.menuConfiguration,
            NewsfeedMenuSelectabilityDecider(),
            navigationViewHeader,
            router
        )
        // The controller and renderer share the same NavigationView and header object; only the
        // renderer is given the drawer layout and toolbar.
        drawerRenderer = DrawerRenderer(mainActivity.findViewById<NavigationView>(R.id.navView), navigationViewHeader)
        drawerRenderer.setup(
            mainActivity,
            mainActivity.findViewById<TouchControlDrawerLayout>(R.id.drawerLayout),
            mainActivity.findViewById<Toolbar>(R.id.toolbar)
        )

        drawerLayout = mainActivity.findViewById<TouchControlDrawerLayout>(R.id.drawerLayout)
        drawerLayout.addDrawerListener(navigationViewHeader)
        toolbarController.toolbar.setNavigationOnClickListener(this)

        // These calls run after the controller and renderer exist, because their results are
        // rendered through them and through the SectionMenuContract callbacks.
        observeAuthStatus()
        fetchSideMenu()

        // Each tap closes the drawer first. For example, a FRONT section pops back to the existing
        // frontpage, and a section with an empty url opens configuration.newspaperUrl with
        // navOptions.
        disposables += drawerController.sectionClick().subscribe { sectionMenu ->
            closeDrawers()
            if (sectionMenu.type == SectionMenuType.FRONT) {
                // Go back to the existing frontpage destination instead of opening a new one
                context.findNavController().popBackStack(uiConfiguration.frontpageDestination, false)
            } else {
                router.navigateTo(
                    mainActivity,
                    NavigationData(getProperUrl(sectionMenu.url), sectionMenu.title, referrer = getReferrer()),
                    navOptions
                )
            }
        }
    }

    /**
     * Null and empty urls both map to configuration.newspaperUrl; any other value, even one made
     * of spaces, passes through unchanged.
     */
    private fun getProperUrl(url: String?): String {
        return if (url.isNullOrEmpty()) {
            configuration.newspaperUrl
        } else {
            url
        }
    }

    /**
     * Falls back to an Uninitialized referrer when there is no screen logic or when it has no
     * referrer.
     */
    private fun getReferrer(): Referrer {
        val screenLogic: ScreenLogic? = logicOwner.screenLogic
        val referrer = screenLogic?.getReferrer()
        if (referrer != null) {
            return referrer
        }
        return Referrer.Uninitialized()
    }

    private fun fetchSideMenu() {
        sectionMenuPresenter.fetchSideMenu(this)
    }

    private fun observeAuthStatus() {
        // The current authStatus is emitted first, synchronously inside initialize, and later
        // changes follow on the UI scheduler. distinctUntilChanged skips repeated statuses, so the
        // header renders only real changes. An error renders one Error state and then ends the
        // stream.
        disposables += authenticator
            .observeAuthStatus()
            .asObservable()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .startWith(authenticator.authStatus)
            .distinctUntilChanged()
            .map { it.toDataState() }
            .onErrorReturn { DataState.Error(it) }
            .subscribe { userState -> renderUserState(userState) }
    }

    override fun setupStaticMenuElements() {
        drawerController.setupStaticElements()
    }

    override fun setupDynamicMenuElements(sectionMenu: SectionMenuList) {
        drawerController.setupDynamicSections(sectionMenu)
    }

    override fun renderUserState(userState: DataState<UserDetails>) {
        drawerRenderer.render(userState)
    }

    override fun selectDefault() {
        drawerController.selectDefault()
    }

    override fun closeDrawers() {
        drawerLayout.closeDrawers()
    }

    fun onSaveInstanceState(outState: Bundle) {
        drawerController.onSaveInstanceState(outState)
    }

    fun onRestoreInstanceState(savedInstanceState: Bundle) {
        drawerController.onRestoreInstanceState(savedInstanceState)
    }

    /**
     * The icon animates only when the drawer was locked, but the lock mode is set on every call,
     * and that lock mode is what isEnabled reads.
     */
    override fun enable() {
        if (!isEnabled()) {
            drawerRenderer.animateToBurger()
        }
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.LEFT)
    }

    /**
     * Once locked closed, the toolbar icon acts as back navigation in onClick.
     */
    override fun disable() {
        if (isEnabled()) {
            drawerRenderer.animateToArrow()
        }
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.LEFT)
    }

    /**
     * When the drawer is unlocked, the icon toggles it. When it is locked, screen logic may handle
     * the action first, and navigateUp runs unless it returns true.
     */
    override fun onClick(v: View) {
        if (isEnabled()) {
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START)
            } else {
                drawerLayout.openDrawer(GravityCompat.START)
            }
        } else {
            // The current screen logic may handle the back action; otherwise navigate up.
            if (logicOwner.screenLogic?.onBackPressed() != true) {
                context.findNavController().navigateUp()
            }
        }
    }

    /**
     * Checks the left drawer only; both LOCKED_CLOSED and LOCKED_OPEN count as disabled.
     */
    private fun isEnabled() =
        drawerLayout.getDrawerLockMode(Gravity.LEFT) == DrawerLayout.LOCK_MODE_UNLOCKED

    override fun isOpened() = drawerLayout.isDrawerOpen(GravityCompat.START)

    /**
     * clear disposes the current subscriptions but leaves the CompositeDisposable able to accept
     * new ones; the header's onDestroy runs afterwards.
     */
    fun destroy() {
        disposables.clear()
        navigationViewHeader.onDestroy()
    }

    override fun addDisposable(disposable: Disposable): Boolean = true
}
