/*
 * Hosts a nested navigation graph whose newsfeed start destination takes its collection key from
 * tabBarController, then switches destinations whenever the selected tab item changes. Injection
 * must happen before the controller is registered as a lifecycle observer in onCreate. The
 * NavController is built once and reattached to each new view, so its back stack outlives view
 * recreation. While started, each selected tab applies its style and replaces the current
 * destination with the tab's URL. App bar offsets are forwarded through offsetChangedFlow and
 * exposed as collapsedOffsetFlow for the tab feeds.
 */
package com.oblera.publishing.hermes.new_ui.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.findNavController

import com.google.android.material.appbar.AppBarLayout
import com.google.common.base.Optional
import com.oblera.publishing.hermes.new_ui.R
import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.core.section.model.SectionMenuType
import com.oblera.publishing.hermes.extensions.addCustomNavigationItem
import com.oblera.publishing.hermes.newsfeed.CollapsingTabBarEvents
import com.oblera.publishing.hermes.newsfeed.NewsfeedFragmentArgs
import com.oblera.publishing.hermes.routing.CustomNavigationItemsProvider
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.tracking.model.Referrer

import dagger.android.support.AndroidSupportInjection

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

import javax.inject.Inject

import kotlin.math.abs

import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.channels.awaitClose

class TabFragment : Fragment(R.layout.fragment_tab), CollapsingTabBarEvents {

    @Inject
    lateinit var configuration: Configuration

    @Inject
    lateinit var customNavigationItemsProvider: Optional<CustomNavigationItemsProvider>

    /**
     * Built on the first onCreateView and then kept on the fragment instance, so a recreated view
     * reuses the same graph and back stack instead of starting over.
     */
    private lateinit var navController: NavController

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var tabBarController: TabBarController

    private val disposables = CompositeDisposable()

    /**
     * With no replay or buffer, emit suspends until every current collector has taken the value,
     * and offsets emitted while nobody collects are lost.
     */
    val offsetChangedFlow = MutableSharedFlow<Int>()

    /** The feeds in the tabs follow the one app bar's offsets, across views. */
    override val collapsedOffsetFlow: Flow<Flow<Int>> = flowOf(offsetChangedFlow)

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        // tabBarController then receives this fragment's lifecycle events, not the view's.
        lifecycle.addObserver(tabBarController)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // super.onCreateView inflates the layout id passed to the Fragment constructor, which is
        // why the result can be asserted non-null.
        return super.onCreateView(inflater, container, savedInstanceState)!!.apply {
            val tab_nav_host_fragment = findViewById<View>(R.id.tab_nav_host_fragment)
            // On a view recreation the existing controller is attached to the new host view, so no
            // second graph is built.
            if (::navController.isInitialized) {
                Navigation.setViewNavController(tab_nav_host_fragment, navController)
            } else {
                navController = tab_nav_host_fragment.findNavController().apply {
                        val graph = navInflater.inflate(R.navigation.nav_graph_ui)
                        // The start destination is forced to the newsfeed, and its arguments carry
                        // the collection key from tabBarController.
                        graph.setStartDestination(R.id.nav_newsfeed)
                        setGraph(
                            graph,
                            NewsfeedFragmentArgs(
                                collectionKey = tabBarController.getStartNewsfeedArgs()
                            ).toBundle()
                        )

                        // An absent Optional adds no custom items; present items are added to the
                        // graph after setGraph.
                        customNavigationItemsProvider.orNull()?.let {
                            it.provideCustomNavigationItems(this).forEach { item ->
                                graph.addCustomNavigationItem(item)
                            }
                        }
                    }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs in the view's lifecycle scope, so destroying the view cancels collection, which
        // triggers awaitClose and removes the offset listener.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            val appbar = requireView().findViewById<AppBarLayout>(R.id.appbar)
            // distinctUntilChanged drops repeats, so offsets 120, 120, 118 reach the feeds as 120,
            // 118.
            appbar.collapseEventOffsetFlow()
                .distinctUntilChanged()
                .onEach(offsetChangedFlow::emit)
                .launchIn(this)
        }
    }

    override fun onStart() {
        super.onStart()
        // Subscribed here and cleared in onStop, so tab changes only navigate while the fragment
        // is started.
        disposables += tabBarController.getSelectedTabBarItem()
            .subscribe { tabBarItem ->
                if (tabBarItem.style != null) {
                    tabBarController.setStyle(tabBarItem.style!!)
                } else {
                    tabBarController.setDefultStyle()
                }

                // For the front type, the configured newspaper URL is used in place of the item's
                // own url.
                val url = if (SectionMenuType.parseSafe(tabBarItem.type) == SectionMenuType.FRONT) {
                    configuration.newspaperUrl
                } else {
                    tabBarItem.url
                }

                // Popping first makes the new tab's destination replace the current top entry
                // instead of stacking on it.
                navController.popBackStack()
                router.navigateToNavDirections(
                    navController,
                    NavigationData(
                        url = url,
                        title = tabBarItem.text,
                        referrer = Referrer.FrontPage(),
                        theme = tabBarItem.theme
                    )
                )
            }
    }

    fun goBack(): Boolean {
        // Returns whatever selectPreviousTab reports, letting the caller tell whether the back
        // press was handled.
        return tabBarController.selectPreviousTab()
    }

    override fun onStop() {
        super.onStop()
        // clear disposes the current subscriptions but leaves the container usable for the next
        // onStart.
        disposables.clear()
    }

    // Emits the absolute vertical offset of the app bar on every change.
    fun AppBarLayout.collapseEventOffsetFlow(): Flow<Int> = callbackFlow {
        // Collapsing offsets are zero or negative, so abs turns -120 into 120. trySendBlocking blocks
        // the calling thread while the channel is full.
        val listener = AppBarLayout.OnOffsetChangedListener { _, offset -> trySendBlocking(abs(offset)) }
        this@collapseEventOffsetFlow.addOnOffsetChangedListener(listener)
        // The listener stays registered only as long as the flow is collected.
        awaitClose { this@collapseEventOffsetFlow.removeOnOffsetChangedListener(listener) }
    }

}
