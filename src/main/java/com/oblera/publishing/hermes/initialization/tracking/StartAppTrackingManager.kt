/*
 * Builds a single app-load tracking event from the data that a set of providers return, then sends
 * it through Tracker. Each provider's eventsData is mapped via asyncMap. The first result of each
 * expected data type is picked and converted with the mapping extensions. These are packed into a
 * LoadAppEventData and wrapped in a LoadAppEvent.
 */
package com.oblera.publishing.hermes.initialization.tracking

import com.oblera.publishing.common.asyncMap
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.LoadAppEvent
import com.oblera.publishing.hermes.tracking.model.LoadAppEventData
import com.oblera.publishing.logger.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class StartAppTrackingManager(
    private val startAppEventDataProviders: Set<@JvmSuppressWildcards StartAppEventDataProvider>,
    private val applicationScope: CoroutineScope,
) {
    companion object {
        private const val TAG = "StartAppTrackingManager"
    }

    fun triggerTracking() {
        // Launching on applicationScope makes triggerTracking return at once; the event is sent
        // later and nothing is reported back to the caller.
        applicationScope.launch {
            try {
                val eventsData = startAppEventDataProviders.asyncMap(StartAppEventDataProvider::eventsData)
                // If several providers return the same type, only the first in the set's iteration
                // order counts. A missing follow provider yields an empty instance rather than
                // null, so followed is always filled.
                val followData = eventsData.filterIsInstance<StartAppFollowData>().firstOrNull()
                    ?: StartAppFollowData.newEmptyInstance()
                val offlineData = eventsData.filterIsInstance<StartAppOfflineData>().firstOrNull()
                val olympicWidgetData = eventsData.filterIsInstance<StartAppOlympicWidgetData>().firstOrNull()
                // With no first-launch provider, firstLaunch is sent as an empty string.
                val firstLaunchDateTime = eventsData.filterIsInstance<StartAppFirstLaunchDateTime>()
                    .firstOrNull()?.firstLaunchDateTime ?: ""

                val eventData = LoadAppEventData(
                    followed = followData.eventFollowedItems.toLoadAppEventFollowedItemList(),
                    offline = offlineData?.toLoadAppEventOfflineMediaItem(),
                    widgets = olympicWidgetData?.olympicWidgetItems?.toWidgetTrackingItem() ?: listOf(),
                    firstLaunch = firstLaunchDateTime,
                )
                Tracker.track(LoadAppEvent(eventData))
            } catch (e: Exception) {
                Logger.e(TAG, e) { "Getting event data launch failed" }
            }
        }
    }
}
