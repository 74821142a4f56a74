/*
 * Runs HermesDirectActionHandler against a real NavController on a Robolectric activity, with
 * nav_graph_ui set on a view that carries the nav_host_fragment id. The fragment and dialog
 * navigators are replaced by Screens, so navigating only records the destination and its arguments
 * on the back stack. The Router proxy records each navigateTo call. Both tests expect that list to
 * stay empty, because their destinations are in the graph.
 */
package com.oblera.publishing.hermes

import android.app.Application
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import com.oblera.publishing.hermes.newsfeed.NewsfeedFragmentArgs
import com.oblera.publishing.hermes.newsfeed.ParcelableCollectionKey
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.tracking.model.Referrer
import com.oblera.publishing.iris.parameter.model.CollectionPagesQuery
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.oblera.publishing.hermes.web.WebFragmentArgs

/**
 * The direct actions on the main navigation host that holds nav_graph_ui: a screen of the graph opens
 * there, a link to a screen the graph lacks goes to the router.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HermesDirectActionHandlerTest {

    /**
     * setup drives the activity to resumed, so content views and navigation work on it.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val navController = NavController(activity).apply {
        // These must be registered before setGraph, because each graph node is created by the
        // navigator registered under its name.
        listOf("fragment", "dialog").forEach { navigatorProvider.addNavigator(it, Screens(it)) }
        // The controller is attached to a view with nav_host_fragment's id, and that view becomes
        // the activity's content, so looking up a NavController by that id on the activity finds
        // this one.
        val host = FrameLayout(activity).also { it.id = R.id.nav_host_fragment }
        activity.setContentView(host)
        Navigation.setViewNavController(host, this)
        setGraph(R.navigation.nav_graph_ui)
    }
    private val opened = mutableListOf<NavigationData>()
    /**
     * Any Router call other than navigateTo fails the test; navigateTo's second argument is
     * recorded and true is returned.
     */
    private val router = Proxy.newProxyInstance(Router::class.java.classLoader, arrayOf(Router::class.java)) { _, method, args ->
        check(method.name == "navigateTo") { "unexpected ${method.name}" }
        opened += args[1] as NavigationData
        true
    } as Router

    @Test
    fun `openNewsFeed opens that section's feed`() {
        val sport = ParcelableCollectionKey("sport", CollectionPagesQuery.CollectionType.SECTION, "Sport")

        HermesDirectActionHandler(activity, router).openNewsFeed(sport, Referrer.FrontPage(), "sport")

        assertEquals(R.id.nav_newsfeed, navController.currentDestination?.id)
        // The arguments are read back from the current back stack entry through the generated args
        // class.
        val args = NewsfeedFragmentArgs.fromBundle(navController.currentBackStackEntry!!.arguments!!)
        // Both values are compared as one pair, so a failure shows both.
        assertEquals(sport to "sport", args.collectionKey to args.theme)
        assertEquals(emptyList<NavigationData>(), opened)
    }

    @Test
    fun `openWeb opens the web page with its link`() {
        HermesDirectActionHandler(activity, router).openWeb("https://example.com/a", true, Referrer.FrontPage())

        // The web destination's id comes from the R class of com.oblera.publishing.hermes.sa.
        assertEquals(com.oblera.publishing.hermes.sa.R.id.webFragment, navController.currentDestination?.id)
        assertEquals("https://example.com/a", WebFragmentArgs.fromBundle(navController.currentBackStackEntry!!.arguments!!).url)
        assertEquals(emptyList<NavigationData>(), opened)
    }

    /** Shows a destination without making its screen. */
    private class Screens(private val name: String) : Navigator<NavDestination>() {
        /**
         * Each graph node gets a bare NavDestination named after its navigator.
         */
        override fun createDestination() = NavDestination(name)
    }
}
