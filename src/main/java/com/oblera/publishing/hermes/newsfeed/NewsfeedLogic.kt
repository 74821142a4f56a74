/*
 * Drives the newsfeed screen's drawer and navigation behaviour. bind enables the drawer only when
 * there is no previous back-stack entry or that entry is the configured front page, and it
 * forwards binding to an optional plugin. Back presses and toolbar taps act through the activity's
 * nav controller. The reported referrer depends on whether the fragment's selected resource
 * resolves to the front page.
 */
package com.oblera.publishing.hermes.newsfeed

import androidx.appcompat.app.AppCompatActivity

import com.oblera.publishing.hermes.DrawerInterface
import com.oblera.publishing.hermes.configuration.UiConfiguration
import com.oblera.publishing.hermes.core.configuration.frontpage.FrontPageSectionResolver
import com.oblera.publishing.hermes.logic.ScreenLogic
import com.oblera.publishing.hermes.tracking.model.Referrer
import com.oblera.publishing.hermes.ui.common.extensions.findNavController

import io.reactivex.disposables.CompositeDisposable

class NewsfeedLogic(
    private val newsfeedFragment: NewsfeedFragment,
    private val activity: AppCompatActivity,
    private val drawer: DrawerInterface,
    private val uiConfiguration: UiConfiguration,
    private val newsfeedLogicPlugin: NewsfeedLogicPlugin?,
    private val frontPageSectionResolver: FrontPageSectionResolver
) : ScreenLogic {
    private val disposables = CompositeDisposable()

    override fun bind() {
        if (shouldShowDrawer()) {
            drawer.enable()
        } else {
            drawer.disable()
        }
        newsfeedLogicPlugin?.bind(newsfeedFragment)
    }

    /**
     * Example: if the newsfeed was opened from the front page, the drawer is shown. If it was
     * opened from any other destination, the drawer is hidden. If the newsfeed is the root, the
     * drawer is shown.
     */
    private fun shouldShowDrawer(): Boolean {
        val backStackEntry = activity.findNavController().previousBackStackEntry
        return if (backStackEntry != null) {
            val destination = backStackEntry.destination
            destination.id == uiConfiguration.frontpageDestination
        } else {
            true
        }
    }

    override fun unbind() {
        disposables.clear()
        newsfeedLogicPlugin?.unbind()
    }

    private fun isFront() = frontPageSectionResolver.isFrontPage(newsfeedFragment.selectedResource)

    /**
     * Returns whether the press was consumed. With a previous entry, it resets the drawer
     * selection and returns false so normal back navigation runs. At the root, it consumes the
     * press only to close an open drawer.
     */
    override fun onBackPressed(): Boolean {
        val newsBackStackEntry = activity.findNavController().previousBackStackEntry
        return if (newsBackStackEntry != null) {
            drawer.selectDefault()
            false
        } else {
            if (drawer.isOpened()) {
                drawer.closeDrawers()
                return true
            }
            return false
        }
    }

    override fun onToolbarClicked() {
        // Pops back to the front page with inclusive false, so the front page itself stays on the
        // stack.
        activity.findNavController().popBackStack(uiConfiguration.frontpageDestination, false)
    }

    /**
     * Non-front collections report a CollectionPage referrer whose two values are both null.
     */
    override fun getReferrer(): Referrer =
        if (isFront()) Referrer.FrontPage() else Referrer.CollectionPage(null, null)
}
