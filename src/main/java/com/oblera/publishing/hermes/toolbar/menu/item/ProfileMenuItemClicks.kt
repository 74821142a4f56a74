package com.oblera.publishing.hermes.toolbar.menu.item

import android.content.Context
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.Referrer
import com.oblera.publishing.hermes.tracking.model.ToolbarProfileEvent
import com.oblera.publishing.hermes.ui.common.login.DirectActionHandler

/** The account item opens the settings, where the reader's account is. */
fun handleKontoMenuItemClick(router: Router, context: Context) = router.navigateTo(context, "settings")

/** A logged-out reader's profile item opens the login. */
fun handleProfileLoginClick(directActionHandler: DirectActionHandler) {
    Tracker.track(ToolbarProfileEvent.ProfileLoginClick)
    directActionHandler.login(Referrer.FrontPage())
}
