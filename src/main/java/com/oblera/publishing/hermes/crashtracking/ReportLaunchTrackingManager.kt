/*
 * Sends a launch report only when the previous session crashed or the app was updated since the
 * last recorded crash.
 */
package com.oblera.publishing.hermes.crashtracking

import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.ReportEvent
import javax.inject.Inject

class ReportLaunchTrackingManager @Inject constructor(
    private val launchEventController: LaunchEventController,
) {
    fun triggerTracking() {
        // This call clears stored crash data, so repeated triggers report at most once.
        val launchEventData = launchEventController.getLaunchEventData()
        if (launchEventData.crashedInLastSession || launchEventData.isNewlyUpdated) {
            Tracker.track(
                ReportEvent.LaunchEvent(launchEventData),
            )
        }
    }
}
