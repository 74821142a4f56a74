/*
 * Drives the tab host screen through the ScreenLogic callbacks. bind enables the drawer and closes
 * it. Back presses and toolbar clicks reach into the tab fragment and its child nav host. The
 * scroll offset flow is handed straight through from the fragment.
 */
package com.oblera.publishing.hermes.new_ui.tabs

import androidx.fragment.app.Fragment

import com.oblera.publishing.hermes.DrawerInterface
import com.oblera.publishing.hermes.logic.ScreenLogic
import com.oblera.publishing.hermes.new_ui.R
import com.oblera.publishing.hermes.toolbar.ScrollableToTop
import com.oblera.publishing.hermes.tracking.model.Referrer

import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.flow.Flow

class TabFragmentLogic(
    private val drawer: DrawerInterface,
    private val tabFragment: TabFragment
) : ScreenLogic {
    private val disposables = CompositeDisposable()

    override fun bind() {
        drawer.enable()
        drawer.closeDrawers()
    }

    override fun unbind() {
        // clear disposes the held subscriptions but keeps the container usable, so a later bind
        // can add to it again.
        disposables.clear()
    }

    override fun onBackPressed(): Boolean {
        // An open drawer consumes the press and returns true. Otherwise goBack's result reports
        // whether the press was handled.
        return if (drawer.isOpened()) {
            drawer.closeDrawers()
            true
        } else {
            tabFragment.goBack()
        }
    }

    override fun onToolbarClicked() {
        // Scrolls the first visible scrollable fragment of the tab's nav host back to the top
        (tabFragment.childFragmentManager.findFragmentById(R.id.tab_nav_host_fragment)
            ?.childFragmentManager?.fragments)
            ?.filter { it.isVisible }
            ?.filterIsInstance<ScrollableToTop>()
            ?.firstOrNull()
            ?.scrollToTop()
    }

    override fun getReferrer(): Referrer {
        // Each call builds a new FrontPage referrer.
        return Referrer.FrontPage()
    }

    override fun offsetChangedFlow(): Flow<Int> {
        return tabFragment.offsetChangedFlow
    }
}
