/*
 * Supplies the first-launch time for the start-app event as a UTC string. It reads the timestamp
 * from launch storage, formats it with a fixed pattern, and returns null instead of throwing when
 * anything fails.
 */
package com.oblera.publishing.hermes.crashtracking

import com.oblera.publishing.hermes.core.preferences.LaunchEventStorage
import com.oblera.publishing.logger.Logger
import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class FirstLaunchDateTimeStartAppEventDataProvider(
    private val launchEventStorage: LaunchEventStorage,
) : StartAppEventDataProvider {

    override suspend fun provideData(): StartAppData? {
        return try {
            // The stored value is treated as epoch milliseconds and passed through
            // convertTimeToString.
            StartAppFirstLaunchDateTime(launchEventStorage.setAndGetFirstLaunchTimestamp().convertTimeToString())
        } catch (e: Exception) {
            // Any exception is logged as a warning and null is returned, so
            // StartAppTrackingManager falls back to an empty first-launch string.
            Logger.w(TAG, e) { "Get First Launch Date Time failed" }
            null
        }
    }

    /**
     * Treats the receiver as epoch milliseconds and formats it in UTC, e.g. 0
     * gives "1970-01-01T00:00:00Z".
     */
    private fun Long.convertTimeToString(): String {
        val formatter: DateTimeFormatter = DateTimeFormatter
            .ofPattern(DATE_PATTERN)

        return formatter.format(
            ZonedDateTime.ofInstant(
                Instant.ofEpochMilli(this),
                ZoneOffset.UTC,
            ),
        )
    }

    companion object {
        /**
         * The trailing Z is a literal, which is only accurate because formatting always happens in
         * UTC.
         */
        private const val DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss'Z'"
        private const val TAG = "FirstLaunchDateTimeStartAppEventDataProvider"
    }
}
