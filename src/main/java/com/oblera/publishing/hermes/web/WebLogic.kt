package com.oblera.publishing.hermes.web

import androidx.appcompat.app.AppCompatActivity
import com.oblera.publishing.hermes.DrawerInterface
import com.oblera.publishing.hermes.configuration.UiConfiguration
import com.oblera.publishing.hermes.logic.ScreenLogic
import com.oblera.publishing.hermes.ui.common.extensions.findNavController

/**
 * The web page's logic: the drawer stays locked while the page shows (the toolbar shows back), the
 * page itself takes back through its history, and a tap on the toolbar goes back to the front page.
 */
class WebLogic(
    private val uiConfiguration: UiConfiguration,
    private val drawer: DrawerInterface,
    private val activity: AppCompatActivity,
) : ScreenLogic {

    override fun bind() {
        drawer.disable()
    }

    override fun unbind() {
    }

    override fun onToolbarClicked() {
        activity.findNavController().popBackStack(uiConfiguration.frontpageDestination, false)
    }
}
