/*
 * Screen logic that disables the drawer and sends back presses and toolbar taps toward the front
 * page.
 */
package com.oblera.publishing.hermes.new_ui.logic

import com.oblera.publishing.hermes.configuration.UiConfiguration
import com.oblera.publishing.hermes.logic.ScreenLogic
import com.oblera.publishing.hermes.new_ui.MainActivity
import com.oblera.publishing.hermes.new_ui.drawer.Drawer
import com.oblera.publishing.hermes.ui.common.extensions.findNavController

import io.reactivex.disposables.CompositeDisposable

class DefaultLogic(
    private val drawer: Drawer,
    private val activity: MainActivity,
    private val uiConfiguration: UiConfiguration,
) : ScreenLogic {

    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun bind() {
        drawer.disable()
    }

    override fun unbind() {
        disposables.clear()
    }

    override fun onBackPressed(): Boolean {
        // If going back will land on the front page, the drawer's default item is selected first.
        // The method always returns false either way.
        activity.findNavController().previousBackStackEntry?.destination?.id?.let { destinationId ->
            if (destinationId == uiConfiguration.frontpageDestination) {
                drawer.selectDefault()
            }
        }

        return false
    }

    override fun onToolbarClicked() {
        // Pops every entry above the front page but keeps the front page itself, because inclusive
        // is false. If the front page is not on the back stack, nothing is popped.
        activity.findNavController().popBackStack(uiConfiguration.frontpageDestination, false)
    }
}
