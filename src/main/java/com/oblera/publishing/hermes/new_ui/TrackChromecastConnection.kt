/*
 * Records a Chromecast connection change with the tracker, choosing the connected or disconnected
 * event from the flag.
 */
package com.oblera.publishing.hermes.new_ui

import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.ChromecastConnected
import com.oblera.publishing.hermes.tracking.model.ChromecastDisconnected

/**
 * Suspends while Tracker.track runs, so callers need a coroutine.
 */
internal suspend fun trackChromecastConnection(connected: Boolean) {
    Tracker.track(
        if (connected)
            ChromecastConnected
        else
            ChromecastDisconnected
    )
}
