/*
 * Supplies start-app tracking data holding the first launch time, which is read or recorded
 * through LaunchEventStorage and formatted as a UTC timestamp string. Any exception is logged as a
 * warning and turned into a null result.
 */
package com.oblera.publishing.hermes.initialization.tracking

import com.oblera.publishing.hermes.core.preferences.LaunchEventStorage
import com.oblera.publishing.logger.Logger
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

internal class FirstLaunchDateTimeStartAppEventDataProvider(
    private val launchEventStorage: LaunchEventStorage,
) : StartAppEventDataProvider {
    override suspend fun provideData(): StartAppData? =
        try {
            StartAppFirstLaunchDateTime(
                convertTimeToString(launchEventStorage.setAndGetFirstLaunchTimestamp()),
            )
        } catch (e: Exception) {
            Logger.w(TAG, e) { "Get First Launch Date Time failed" }

            null
        }

    /**
     * Formats in UTC; the quoted 'Z' is printed as literal text.
     */
    private fun convertTimeToString(timestamp: Long): String {
        val formatter = DateTimeFormatter.ofPattern(DATE_PATTERN)
        // Treats the stored value as epoch milliseconds, so a value of 1000 formats as
        // 1970-01-01T00:00:01Z.
        val zonedDateTime = ZonedDateTime.ofInstant(Instant.ofEpochMilli(timestamp), ZoneId.of("UTC"))
        return formatter.format(zonedDateTime)
    }

    companion object {
        private const val TAG = "FirstLaunchDateTimeStartAppEventDataProvider"
        private const val DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss'Z'"
    }
}
