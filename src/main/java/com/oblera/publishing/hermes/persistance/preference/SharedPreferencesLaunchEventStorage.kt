/*
 * Stores crash details from the last session and a first-launch time as separate SharedPreferences
 * entries under fixed keys, using -1L to mean "no value" for both long entries. Crash data is read
 * only while a last-crash date string is present, so a clear, which writes a null date, makes the
 * next read return null. Writes go through the androidx edit extension, which applies changes
 * asynchronously by default.
 */
package com.oblera.publishing.hermes.persistance.preference

import android.content.SharedPreferences
import androidx.core.content.edit

import com.oblera.publishing.hermes.core.preferences.LaunchEventStorage
import com.oblera.publishing.hermes.core.tracking.model.LaunchEventStorageData

class SharedPreferencesLaunchEventStorage(private val sharedPreferences: SharedPreferences) :
    LaunchEventStorage {
    override fun getLaunchEventStorageData(): LaunchEventStorageData? {
        val crashedInLastSession = sharedPreferences.getBoolean(CRASHED_IN_LAST_SESSION, false)
        // The date entry decides whether any record exists: with no stored string, the crash flag
        // and version are ignored.
        val crashDate = sharedPreferences.getString(LAST_CRASH_DATE, null) ?: return null
        // A null version saved by setLaunchEventStorageData is stored as -1L and comes back as
        // -1L, not null.
        val crashVersion = sharedPreferences.getLong(LAST_CRASH_VERSION, -1L)
        return LaunchEventStorageData(crashedInLastSession, crashDate, crashVersion)
    }

    override fun setLaunchEventStorageData(launchEventStorageData: LaunchEventStorageData) {
        sharedPreferences.edit {
            putBoolean(CRASHED_IN_LAST_SESSION, launchEventStorageData.crashedInLastSession)
            putString(LAST_CRASH_DATE, launchEventStorageData.lastCrashDate)
            putLong(LAST_CRASH_VERSION, launchEventStorageData.lastCrashVersion ?: -1L)
        }
    }

    override fun clearLaunchEventStorageData() {
        sharedPreferences.edit {
            putBoolean(CRASHED_IN_LAST_SESSION, false)
            putString(LAST_CRASH_DATE, null)
            putLong(LAST_CRASH_VERSION, -1L)
        }
    }

    /**
     * Records the current time on the first call only. Later calls find a value other than -1L and
     * return that same value, so the result stays fixed across launches.
     */
    override fun setAndGetFirstLaunchTimestamp(): Long {
        var firstLaunchTimestamp = sharedPreferences.getLong(FIRST_LAUNCH_TIMESTAMP_MS, -1L)
        if (firstLaunchTimestamp == -1L) {
            firstLaunchTimestamp = System.currentTimeMillis()
            sharedPreferences.edit {
                putLong(FIRST_LAUNCH_TIMESTAMP_MS, firstLaunchTimestamp)
            }
        }
        return firstLaunchTimestamp
    }

    private companion object {
        const val CRASHED_IN_LAST_SESSION = "CRASHED_IN_LAST_SESSION"
        const val LAST_CRASH_DATE = "LAST_CRASH_DATE"
        const val LAST_CRASH_VERSION = "LAST_CRASH_VERSION"
        const val FIRST_LAUNCH_TIMESTAMP_MS = "FIRST_LAUNCH_TIMESTAMP_MS"
    }

}
