/*
 * Builds the navigation drawer with MainActivityModule's providers inside a plain
 * AppCompatActivity showing the main layout, with its section menu fed by the stub news API.
 * openDrawer wires the module, initializes the drawer and polls the main looper until Culture is
 * in the menu; the tests then check the section titles, the logged-out header's login button and
 * the router call a section makes. The router is either a proxy that fails on any call or one that
 * records the NavigationData passed to navigateTo.
 */
package com.oblera.publishing.hermes.new_ui.drawer

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.navigation.NavigationView
import com.google.common.base.Optional
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.configuration.MenuConfiguration
import com.oblera.publishing.hermes.configuration.UiConfiguration
import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.logic.ScreenLogic
import com.oblera.publishing.hermes.new_ui.di.MainActivityModule
import com.oblera.publishing.hermes.new_ui.logic.EmptyLogic
import com.oblera.publishing.hermes.new_ui.logic.LogicOwner
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.rx.AndroidSchedulerProvider
import com.oblera.publishing.hermes.toolbar.ToolbarController
import com.oblera.publishing.hermes.toolbar.configuration.ToolbarConfiguration
import com.oblera.publishing.hermes.toolbar.configuration.ToolbarConfigurationProvider
import com.oblera.publishing.iris.IrisApi
import com.oblera.stubs.StubServer
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit

/**
 * The drawer as MainActivityModule builds it, in the main layout: its sections are the stub news
 * API's menu, a logged-out user sees the login button in its header, and a section opens through
 * the router.
 */
@RunWith(RobolectricTestRunner::class)
class DrawerTest {

    @Test
    fun `the drawer lists the sections of the news API's menu`() {
        StubServer.startAll().use { server ->
            val navView = openDrawer(server, router = unused())

            // Only the last four items are compared, so items placed before the API's sections
            // don't matter.
            assertEquals(listOf("News", "Local", "Sport", "Culture"), titles(navView).takeLast(4))
            // The header was added by openDrawer; with the user logged out, its login button
            // shows.
            assertEquals(View.VISIBLE, navView.getHeaderView(0).findViewById<View>(R.id.loginButton).visibility)
        }
    }

    @Test
    fun `a section of the drawer opens its link through the router`() {
        StubServer.startAll().use { server ->
            val opened = mutableListOf<NavigationData>()
            // navigateTo's second argument is the NavigationData; the proxy records it and returns
            // true.
            val navView = openDrawer(server, router = answering("navigateTo" to { args: Array<Any?> -> opened += args[1] as NavigationData; true }))
            // Found by title, since the item's id is assigned by the drawer.
            val sport = (0 until navView.menu.size()).map(navView.menu::getItem).first { it.title.toString() == "Sport" }

            // Fires the item's action as a tap would, with no flags; the idle then runs any
            // navigation it posted.
            navView.menu.performIdentifierAction(sport.itemId, 0)
            shadowOf(Looper.getMainLooper()).idle()

            // The Sport section must reach the router as url section:sport with title Sport.
            assertEquals(listOf("section:sport" to "Sport"), opened.map { it.url to it.title })
        }
    }

    /** The drawer as MainActivityModule builds it, initialized in the main layout, once its sections came. */
    private fun openDrawer(server: StubServer, router: Router): NavigationView {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        // The main layout is set on the activity by hand, and its toolbar becomes the support
        // action bar before the drawer is built.
        activity.setContentView(R.layout.activity_main)
        activity.setSupportActionBar(activity.findViewById(R.id.toolbar))
        val navView = activity.findViewById<NavigationView>(R.id.navView)
        // Unknown keys are ignored, so fields the stub sends beyond IrisApi's models don't fail
        // parsing.
        val irisApi = Retrofit.Builder()
            .baseUrl(server.url + "/irisx/")
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(IrisApi::class.java)
        val module = MainActivityModule()
        val schedulers = AndroidSchedulerProvider()
        val drawer = module.providesDrawer(
            context = activity,
            authenticator = loggedOut,
            sectionMenuPresenter = module.provideSectionMenuPresenter(
                schedulers, module.provideSectionRepository(irisApi), Optional.absent(),
            ),
            toolbarController = object : ToolbarController(toolbarConfiguration) {
                // The toolbar controller is bound to the test's activity.
                override val activity = activity
            },
            schedulerProvider = schedulers,
            router = router,
            configuration = unused(),
            logicOwner = object : LogicOwner { override val screenLogic: ScreenLogic = EmptyLogic },
            uiConfiguration = uiConfiguration,
            navigationViewHeader = DefaultNavigationViewHeader(
                activity.resources, FrameLayout(activity).also(navView::addHeaderView),
            ),
        )

        // Starts loading the sections; none show until the main looper runs the results.
        drawer.initialize(activity)
        val deadline = System.currentTimeMillis() + 60_000
        // Culture is the last section to appear; if the 60 s run out first, the loop just ends and
        // the assertions report what the menu holds.
        while (titles(navView).none { it == "Culture" } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return navView
    }

    private fun titles(navView: NavigationView) =
        (0 until navView.menu.size()).map { navView.menu.getItem(it).title.toString() }

    private val loggedOut = object : Authenticator {
        // authStatus is deprecated on the interface, so the override repeats the annotation; every
        // status this object gives is LoggedOut.
        @Deprecated("Use observeAuthStatus() or getDeterminedAuthStatus() instead")
        override val authStatus: UserAuthStatus? = UserAuthStatus.LoggedOut
        override fun observeAuthStatus() = flowOf<UserAuthStatus>(UserAuthStatus.LoggedOut)
        override fun clearSession() = Unit
    }

    private val toolbarConfiguration = object : ToolbarConfigurationProvider {
        override val toolbarConfiguration = ToolbarConfiguration()
        // The same logo whether or not the page is the front page.
        override fun defaultLogoRes(isFrontPage: Boolean) = R.drawable.logo
    }

    /**
     * Only these two UiConfiguration methods may be called while the drawer is built and listed;
     * any other fails the test.
     */
    private val uiConfiguration = answering<UiConfiguration>(
        "getFrontpageDestination" to R.id.nav_newsfeed,
        "getMenuConfiguration" to MenuConfiguration(),
    )

    /** A part of the app that listing the drawer doesn't reach. */
    private inline fun <reified T> unused(): T = answering()

    /** Answers each named method with its value, or its function of the call's arguments. */
    private inline fun <reified T> answering(vararg answers: Pair<String, Any>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            when (val answer = answers.toMap()[method.name] ?: error("${method.name} isn't expected here")) {
                is Function1<*, *> -> @Suppress("UNCHECKED_CAST") (answer as (Array<Any?>) -> Any?)(args)
                else -> answer
            }
        } as T
}
