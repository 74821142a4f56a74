package com.oblera.publishing.hermes.web.common.webswitch

/** Opens a web page in the app's web page, with or without the toolbar's share button. */
interface DirectWebActionHandler {
    fun openWeb(data: SwitchToWebData, shouldShowTopBar: Boolean)
}
