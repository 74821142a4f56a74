/*
 * Keeps crash state between launches. updateLaunchEventData stores a crash marker with the current
 * UTC time and version code. On the next launch, getLaunchEventData turns that record into
 * LaunchEventData and then clears storage, so each stored crash is handed out once.
 */
package com.oblera.publishing.hermes.crashtracking

import com.oblera.publishing.hermes.core.preferences.LaunchEventStorage
import com.oblera.publishing.hermes.core.tracking.model.LaunchEventStorageData
import com.oblera.publishing.hermes.tracking.model.LaunchEventData
import com.oblera.publishing.hermes.ui.common.device.HermesInfoProvider
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject

class LaunchEventController @Inject constructor(
    private val launchEventStorage: LaunchEventStorage,
    private val hermesInfoProvider: HermesInfoProvider,
) {

    /**
     * Reading consumes the record, so a second call in the same session returns the all-false,
     * all-null default.
     */
    fun getLaunchEventData(): LaunchEventData {
        val launchEventStorageData = launchEventStorage.getLaunchEventStorageData()

        return if (launchEventStorageData != null) {
            // True only when a crash version is stored and the current version code is higher. For
            // example, stored 41 and current 42 gives true, while equal versions or a null version
            // give false.
            val isNewlyUpdated = launchEventStorageData.lastCrashVersion?.let {
                hermesInfoProvider.versionCode > it
            } ?: false

            val launchEventData = LaunchEventData(
                crashedInLastSession = launchEventStorageData.crashedInLastSession,
                isNewlyUpdated = isNewlyUpdated,
                lastCrashDate = launchEventStorageData.lastCrashDate,
                lastCrashVersion = launchEventStorageData.lastCrashVersion,
            )

            // Cleared after the result is built, so the data still reaches the caller, but the
            // same crash is not reported on later launches.
            launchEventStorage.clearLaunchEventStorageData()

            launchEventData
        } else {
            LaunchEventData(
                crashedInLastSession = false,
                isNewlyUpdated = false,
                lastCrashDate = null,
                lastCrashVersion = null,
            )
        }
    }

    /**
     * Always writes crashedInLastSession = true and replaces whatever record was stored before.
     */
    fun updateLaunchEventData() {
        launchEventStorage.setLaunchEventStorageData(
            LaunchEventStorageData(
                crashedInLastSession = true,
                lastCrashDate = getCurrentTimeFormatted(),
                lastCrashVersion = hermesInfoProvider.versionCode,
            ),
        )
    }

    /**
     * Uses the same pattern as the first-launch time, in UTC.
     */
    private fun getCurrentTimeFormatted(): String {
        // The pattern and zone match FirstLaunchDateTimeStartAppEventDataProvider, so both
        // timestamps share one format.
        val formatter: DateTimeFormatter = DateTimeFormatter
            .ofPattern(DATE_PATTERN)

        return formatter.format(
            ZonedDateTime.now(ZoneOffset.UTC),
        )
    }

    companion object {
        private const val DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss'Z'"
    }
}
