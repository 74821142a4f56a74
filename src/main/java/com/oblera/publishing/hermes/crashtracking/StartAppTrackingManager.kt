/*
 * Builds and tracks the app-load event in the background. It collects results from every injected
 * StartAppEventDataProvider, picks the first result of each data subtype, applies fallbacks for
 * missing ones, and adds whether the device is a TV. Failures are logged rather than thrown to the
 * caller.
 */
package com.oblera.publishing.hermes.crashtracking

import com.oblera.publishing.common.asyncMap
import com.oblera.publishing.hermes.core.configuration.DeviceType
import com.oblera.publishing.hermes.coroutines.ApplicationScopeProvider
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.LoadAppEvent
import com.oblera.publishing.hermes.tracking.model.LoadAppEventData
import com.oblera.publishing.hermes.ui.common.device.HermesInfoProvider
import com.oblera.publishing.logger.Logger
import javax.inject.Inject
import kotlinx.coroutines.launch

class StartAppTrackingManager @Inject constructor(
    private val startAppEventDataProviders: Set<@JvmSuppressWildcards StartAppEventDataProvider>,
    private val hermesInfoProvider: HermesInfoProvider,
    private val applicationScopeProvider: ApplicationScopeProvider,
) {
    fun triggerTracking() {
        // triggerTracking returns right away; all work runs in the application scope.
        applicationScopeProvider.applicationScope.launch {
            try {
                // Providers may return null. The filterIsInstance calls below skip nulls, so a
                // failing provider only leaves its field at the fallback.
                val startAppData = startAppEventDataProviders.asyncMap { it.provideData() }
                // If several providers return the same subtype, only the first in set iteration
                // order is used. Follow data falls back to an empty instance, so the followed-item
                // list is always built.
                val followData: StartAppFollowData =
                    startAppData.filterIsInstance<StartAppFollowData>().firstOrNull()
                        ?: StartAppFollowData.newEmptyInstance()
                val offlineData: StartAppOfflineData? =
                    startAppData.filterIsInstance<StartAppOfflineData>().firstOrNull()
                // A missing first-launch time becomes an empty string, not null, unlike
                // selectedFrontpage and offlineData.
                val firstLaunchDateTime: String =
                    startAppData.filterIsInstance<StartAppFirstLaunchDateTime>().firstOrNull()
                        ?.firstLaunchDateTime.orEmpty()
                val selectedFrontpage: String? =
                    startAppData.filterIsInstance<StartAppSelectedFrontpage>().firstOrNull()
                        ?.selectedFrontpage

                Tracker.track(
                    event = LoadAppEvent(
                        LoadAppEventData(
                            followData.eventFollowedItems.toLoadAppEventFollowedItemList(),
                            offlineData?.toLoadAppEventOfflineMediaItem(),
                            firstLaunchDateTime,
                            selectedFrontpage,
                            hermesInfoProvider.deviceType == DeviceType.TV,
                        ),
                    ),
                )
            } catch (e: Exception) {
                // Any Exception is caught here, including a coroutine CancellationException, and
                // is logged as an error without rethrowing.
                Logger.e(TAG, e) { "Getting event data launch failed" }
            }
        }
    }

    companion object {
        private const val TAG = "StartAppTrackingManager"
    }
}
