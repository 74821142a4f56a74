package com.oblera.publishing.hermes.authentication

import android.content.SharedPreferences
import com.oblera.publishing.hermes.core.events.SpidError
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.logger.Logger
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Keeps track of successful SPiD logins and clears history when user manually logs out.
 * When an unknown login failure arrives, the stored history is tracked and then reset.
 *
 * Note: This class does not synchronize its shared preferences access so creating more than one instance of the class and using them at the same time may lead to data inconsistencies.
 */
class InvalidTokenDebugger(
    private val sharedPrefs: SharedPreferences
) {

    fun registerSuccesfulLogin(spidId: String) {

        // Any failure, including a malformed stored date, is only logged, so this bookkeeping
        // never breaks the login flow.
        try {
            val history = loadHistory()

            history.lastSuccesfulLogin = LocalDateTime.now()

            // The first login date is set once and kept until logout or an unknown failure resets
            // the history.
            if (history.firstSuccesfulLogin == null) {
                history.firstSuccesfulLogin = history.lastSuccesfulLogin
            }

            // Counts every login, even when spidId differs from the stored one.
            history.successfulReloginCount += 1

            history.spidId = spidId

            saveHistory(history)

            Logger.d(TAG, "Registered successful login. New history state: $history")
        } catch (e: Throwable) {
            Logger.w(TAG, "registerSuccesfulLogin", e)
        }
    }

    fun registerUnkownFailure(error: LogInFailedException) {

        try {
            val history = loadHistory()

            val fail = SpidError.ResumeLastSessionFail(
                errorTypeName = error.errorTypeName,
                errorMessage = error.message ?: "(no message)",
                firstSuccessfulLoginDate = toIsoLocalDateString(history.firstSuccesfulLogin) ?: "(none)",
                lastSuccessfulLoginDate = toIsoLocalDateString(history.lastSuccesfulLogin) ?: "(none)",
                successfulLoginCount = history.successfulReloginCount,
                spidId = history.spidId
            )

            // Tracked before the reset below, so the event carries the history that led up to the
            // failure.
            Tracker.track(fail)

            Logger.d(TAG, "Registered and tracked LogInFailedException. History state: $history")

            // Success count history is over at this point, so save a fresh and clean SpidLoginHistory object
            saveHistory(SpidLoginHistory())
        } catch (e: Throwable) {
            Logger.w(TAG, "registerUnkownFailure" , e)
        }
    }

    fun userLoggedOut() {
        try {
            // saves a fresh SpidLoginHistory object with all defaults
            saveHistory(SpidLoginHistory())

            Logger.d(TAG, "Registered manual logout. Cleared history")
        } catch (e: Throwable) {
            Logger.w(TAG, "userLoggedOut", e)
        }
    }

    private fun loadHistory(): SpidLoginHistory {
        val spidId = sharedPrefs.getString(SPID_ID, "")
        val firstSuccess = sharedPrefs.getString(FIRST_SUCCESS_LOGIN, null)
        val lastSuccess = sharedPrefs.getString(LAST_SUCCESS_LOGIN, null)
        val successCount = sharedPrefs.getInt(SUCCESS_COUNT, 0)

        // A blank or missing spidId means no login was recorded, so stored dates and count are
        // ignored and a fresh history is returned.
        return if (spidId.isNullOrBlank()) {
            SpidLoginHistory()
        } else {
            SpidLoginHistory(
                successCount,
                toIsoLocalDate(lastSuccess),
                toIsoLocalDate(firstSuccess),
                spidId
            )
        }
    }

    private fun saveHistory(history: SpidLoginHistory) {

        val lastSuccess = toIsoLocalDateString(history.lastSuccesfulLogin)
        val firstSuccess = toIsoLocalDateString(history.firstSuccesfulLogin)

        // Null dates are written as null, which SharedPreferences treats as removing the key, so
        // loadHistory reads them back as null. apply() writes to disk asynchronously.
        sharedPrefs.edit()
            .putString(LAST_SUCCESS_LOGIN, lastSuccess)
            .putString(FIRST_SUCCESS_LOGIN, firstSuccess)
            .putInt(SUCCESS_COUNT, history.successfulReloginCount)
            .putString(SPID_ID, history.spidId)
            .apply()
    }

    private fun toIsoLocalDateString(time: LocalDateTime?): String? {
        return time?.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
    }

    private fun toIsoLocalDate(s: String?): LocalDateTime? {
        // Throws on text that is not ISO local date-time; the public methods catch it and skip the
        // whole operation.
        return if (s == null) null else  LocalDateTime.parse(s, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
    }

    companion object {
        private val TAG = InvalidTokenDebugger::class.java.simpleName
        /**
         * Renaming a key orphans history already stored under the old name.
         */
        private const val LAST_SUCCESS_LOGIN = "lastSuccess"
        private const val FIRST_SUCCESS_LOGIN = "firstSuccess"
        private const val SUCCESS_COUNT = "successCount"
        private const val SPID_ID = "spidId"
    }
}

/**
 * Stored state of successful SPiD logins: how many there were, the first and the last one, and the SPiD id.
 */
internal data class SpidLoginHistory(
    var successfulReloginCount: Int = 0,
    var lastSuccesfulLogin: LocalDateTime? = null,
    var firstSuccesfulLogin: LocalDateTime? = null,
    var spidId: String? = null
)
