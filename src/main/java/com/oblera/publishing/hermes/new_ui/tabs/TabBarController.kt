package com.oblera.publishing.hermes.new_ui.tabs

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.google.android.material.tabs.TabLayout
import com.oblera.publishing.hermes.core.configuration.frontpage.FrontPageSectionResolver
import com.oblera.publishing.hermes.core.rx.SchedulerProvider
import com.oblera.publishing.hermes.core.section.model.TabBarItem
import com.oblera.publishing.hermes.core.section.model.TabBarStyle
import com.oblera.publishing.hermes.new_ui.R
import com.oblera.publishing.hermes.newsfeed.ParcelableCollectionKey
import com.oblera.publishing.iris.parameter.model.CollectionPagesQuery
import com.oblera.publishing.logger.Logger

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.PublishSubject

/**
 * The tab bar of [TabFragment]: shows the tabs of the [TabBarConfigProvider] while the fragment is
 * started, emits the tab the reader selects, remembers the selections for back and colours the
 * bar. An app that binds no provider ([NotImplementedTabBarConfigProvider]) has no tab bar, and
 * the tab fragment opens the front page.
 */
class TabBarController(
    private val tabBarConfigProvider: TabBarConfigProvider,
    private val tabFragment: TabFragment,
    private val schedulerProvider: SchedulerProvider,
) : DefaultLifecycleObserver {

    private val hasTabs = tabBarConfigProvider !is NotImplementedTabBarConfigProvider

    private val selectedTabBarItems = PublishSubject.create<TabBarItem>()

    /** Positions of the tabs selected so far, the current one last, each once. */
    private val selectedPositions = ArrayDeque<Int>()

    private val disposables = CompositeDisposable()

    /** The collection the tab fragment opens first: the starting tab's, or else the front page. */
    fun getStartNewsfeedArgs(): ParcelableCollectionKey =
        if (hasTabs) {
            tabBarConfigProvider.getStartingTabConfig().collectionKey
        } else {
            ParcelableCollectionKey(
                FrontPageSectionResolver.FRONT_PAGE_ID,
                CollectionPagesQuery.CollectionType.COLLECTION_URL,
            )
        }

    /** Each tab the reader selects (or back returns to); the starting tab isn't emitted. */
    fun getSelectedTabBarItem(): Observable<TabBarItem> = selectedTabBarItems

    override fun onStart(owner: LifecycleOwner) {
        val tabs = tabLayout()
        tabs.isVisible = hasTabs
        if (!hasTabs) return
        disposables += tabBarConfigProvider.getTabBarContent()
            .observeOn(schedulerProvider.ui())
            .subscribe({ items -> showTabs(tabs, items) }, { Logger.e(TAG, "Tab bar content failed", it) })
    }

    override fun onStop(owner: LifecycleOwner) {
        disposables.clear()
        tabLayout().clearOnTabSelectedListeners()
    }

    /** Goes back to the tab selected before the current one; false when there is none. */
    fun selectPreviousTab(): Boolean {
        if (selectedPositions.size < 2) return false
        selectedPositions.removeLast()
        tabLayout().getTabAt(selectedPositions.last())?.select()
        return true
    }

    fun setStyle(style: TabBarStyle) {
        colorTabs(style.backgroundColor, style.selectedTabTextColor)
    }

    fun setDefultStyle() {
        val context = tabFragment.requireContext()
        colorTabs(
            ContextCompat.getColor(context, R.color.tab_bar_background),
            ContextCompat.getColor(context, R.color.tab_bar_selected_text),
        )
    }

    private fun colorTabs(backgroundColor: Int, selectedTextColor: Int) {
        tabLayout().apply {
            setBackgroundColor(backgroundColor)
            setTabTextColors(ContextCompat.getColor(context, R.color.tab_bar_text), selectedTextColor)
            setSelectedTabIndicatorColor(selectedTextColor)
        }
    }

    private fun showTabs(tabs: TabLayout, items: List<TabBarItem>) {
        tabs.clearOnTabSelectedListeners()
        tabs.removeAllTabs()
        items.forEach { tabs.addTab(tabs.newTab().setText(it.text), false) }
        if (selectedPositions.isEmpty()) {
            val startingUrl = tabBarConfigProvider.getStartingTabConfig().selectedUrl
            selectedPositions.addLast(items.indexOfFirst { it.url == startingUrl }.coerceAtLeast(0))
        }
        // selected before the listener comes, so the tab already shown isn't opened again
        tabs.getTabAt(selectedPositions.last())?.select()
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                selectedPositions.remove(tab.position)
                selectedPositions.addLast(tab.position)
                selectedTabBarItems.onNext(items[tab.position])
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
    }

    private fun tabLayout(): TabLayout = tabFragment.requireView().findViewById(R.id.tabs)

    private companion object {
        val TAG = TabBarController::class.java.simpleName
    }
}
