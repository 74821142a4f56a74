package com.oblera.publishing.hermes.feature.video

import androidx.navigation.NavController
import com.oblera.publishing.hermes.web.common.WebViewUtils
import javax.inject.Inject

/**
 * Which web pages take the whole screen: the crosswords, which need all the room they can get, show
 * without the toolbar, and leaving them brings the toolbar back.
 */
class FullscreenModeProvider @Inject constructor() {
    fun shouldHideTopBars(url: String, navController: NavController): Boolean = isFullscreenPage(url)

    fun shouldShowTopBars(url: String): Boolean = isFullscreenPage(url)

    private fun isFullscreenPage(url: String): Boolean =
        android.net.Uri.parse(url).pathSegments.contains(WebViewUtils.CROSSWORDS_URL_PATH)
}
