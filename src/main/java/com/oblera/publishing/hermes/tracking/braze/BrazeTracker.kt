/*
 * Sends tracking events to the Braze SDK handler after activity-level initialization. doInitialize
 * starts the handler, and track then sends article views and web renders as article tracking. A
 * load-app event triggers install tracking only while the install storage reports that the install
 * was not yet tracked. Every other event is ignored.
 */
package com.oblera.publishing.hermes.tracking.braze

import com.oblera.publishing.hermes.initialization.ActivityElementInitializer
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.ArticleEvent
import com.oblera.publishing.hermes.tracking.model.Event
import com.oblera.publishing.hermes.tracking.model.LoadAppEvent

class BrazeTracker(
    private val brazeSdkHandler: BrazeSdkHandler,
    private val brazeAppInstallEventStorage: BrazeAppInstallEventStorage,
) : ActivityElementInitializer(),
    Tracker {
    /**
     * Returns true once the handler's initialize call completes; an exception from that call
     * propagates to the caller instead.
     */
    override suspend fun doInitialize(): Boolean {
        brazeSdkHandler.initialize()
        return true
    }

    override fun track(event: Event) {
        when (event) {
            is ArticleEvent.View -> brazeSdkHandler.trackArticle(event.data)

            is ArticleEvent.WebRendered -> brazeSdkHandler.trackArticle(event.data)

            is LoadAppEvent -> {
                // The first-launch flag is passed on as it is.
                if (!brazeAppInstallEventStorage.wasAppInstallTracked()) {
                    brazeSdkHandler.trackAppInstall(event.loadAppEventData.firstLaunch)
                }
            }

            else -> {}
        }
    }

    companion object {
        private const val TAG = "BrazeTracker"
    }
}
