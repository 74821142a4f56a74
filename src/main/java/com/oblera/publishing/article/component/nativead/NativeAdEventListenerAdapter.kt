package com.oblera.publishing.article.component.nativead

import android.content.Context
import com.appnexus.opensdk.NativeAdEventListener
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.routing.navigation.NavigationData

/**
 * Opens the landing page of a clicked native ad through the app's router; other events need
 * nothing from the app.
 */
class NativeAdEventListenerAdapter(
    private val context: Context,
    private val router: Router,
) : NativeAdEventListener {
    override fun onAdWasClicked() = Unit

    override fun onAdWasClicked(clickUrl: String, clickFallbackUrl: String) {
        val url = clickUrl.ifBlank { clickFallbackUrl }
        if (url.isNotBlank()) router.navigateTo(context, NavigationData(url))
    }

    override fun onAdWillLeaveApplication() = Unit

    override fun onAdImpression() = Unit

    override fun onAdAboutToExpire() = Unit

    override fun onAdExpired() = Unit
}
