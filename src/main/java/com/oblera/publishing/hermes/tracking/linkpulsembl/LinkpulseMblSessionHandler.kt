/*
 * Keeps Linkpulse tracking state in SharedPreferences: a persistent user id and the time of the
 * last tracked session. getCurrentSessionInfo compares that stored time with now, and
 * notifyTracked then replaces it, so callers read the info before notifying.
 */
package com.oblera.publishing.hermes.tracking.linkpulsembl

import android.content.SharedPreferences
import com.oblera.publishing.hermes.core.utils.DateTimeProvider
import java.time.Duration
import java.time.ZonedDateTime
import java.util.UUID

class LinkpulseMblSessionHandler(
    private val dateTimeProvider: DateTimeProvider,
    private val sharedPreferences: SharedPreferences,
) {
    fun getUserId(): String {
        val userId = sharedPreferences.getString(LINKPULSE_USER_ID, null)
        // On the first call, a 24-hex-digit id is cut from a UUID and saved with apply, which
        // writes asynchronously.
        return userId ?: UUID.randomUUID()
            .toString()
            .replace("-", "")
            .take(24)
            .also {
                sharedPreferences.edit().putString(LINKPULSE_USER_ID, it).apply()
            }
    }

    fun getCurrentSessionInfo(): LinkpulseMBLSessionInfo {
        val dateInShared = sharedPreferences.getString(LINKPULSE_LAST_SESSION_TIME, null)
        val now = dateTimeProvider.zonedNow()
        val properSession: Boolean
        // With no stored time, the gap is -1 and a new session starts. Otherwise a 45-minute gap
        // counts as new, while exactly 30 minutes does not.
        val gap: Long = if (dateInShared == null) {
            properSession = true
            -1
        } else {
            val duration = Duration.between(ZonedDateTime.parse(dateInShared), now)
            properSession = duration.toMinutes() > 30
            duration.toNanos()
        }

        return LinkpulseMBLSessionInfo(properSession, gap)
    }

    fun notifyTracked() {
        sharedPreferences.edit()
            .putString(
                LINKPULSE_LAST_SESSION_TIME,
                dateTimeProvider.zonedNow()
                    .toString()
            )
            .apply()
    }

    companion object {
        const val LINKPULSE_SHARED_PREFERENCES = "LINKPULSE_SHARED_PREFERENCES"
        private const val LINKPULSE_LAST_SESSION_TIME = "LINKPULSE_LAST_SESSION_TIME"
        private const val LINKPULSE_USER_ID = "LINKPULSE_USER_ID"
    }
}
