/*
 * Handles taps on boxes: it logs and tracks the tap with its payload, then builds NavigationData
 * for the tapped destination and passes it to Router.
 */
package com.oblera.publishing.hermes.flexbox

import android.content.Context
import com.oblera.publishing.common.fixHttp
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.tracking.ReferrerProvider
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.RemoteTeaserEngagementEvent
import com.oblera.publishing.iris.model.flexbox.TapAction
import com.oblera.publishing.logger.Logger

class DefaultOnBoxClickedListener(
    private val router: Router,
    private val referrerProvider: ReferrerProvider? = null
) : BoxItemResolver.OnBoxClickedListener {

    override fun onBoxClicked(
        context: Context,
        tapAction: TapAction,
        trackingPayload: String?
    ) {
        Logger.i("Click") { "Click $tapAction | Payload: $trackingPayload" }

        Tracker.track(RemoteTeaserEngagementEvent(trackingPayload))

        val destination = if (tapAction.type == "tap:gallery") {
            "hermes://gallery/${GalleryTapAction(tapAction).toGalleryPayload().encodedPayload}"
        } else {
            tapAction.safeUri()
        }

        // Only the exact string "system-browser" counts as external.
        val isExternalUrl = tapAction.destination == "system-browser"

        // Both boolean arguments take the external flag; an empty expandedUri is passed as null
        // like a missing one, and only a non-empty one goes through fixHttp.
        val navData = NavigationData(
            destination,
            null,
            tapAction.theme,
            isExternalUrl,
            isExternalUrl,
            if (!tapAction.expandedUri.isNullOrEmpty()) tapAction.expandedUri?.fixHttp() else null,
            referrer = referrerProvider?.provideCurrentReferrer()
        )

        router.navigateTo(context, navData)
    }
}
