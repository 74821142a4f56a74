/*
 * Decides when to show the Google Play in-app review prompt and remembers when it last did.
 * askForReview returns early unless the install is at least minimumDaysSinceInstallation days old
 * and at least askEveryDays days separate now from lastAskTime. Otherwise it awaits ReviewInfo
 * from getReviewInfo and launches the flow. Launch completion sets lastAskTime, whose setter saves
 * it to shared preferences. useFakeRequesting swaps in FakeReviewManager.
 */
package com.oblera.publishing.review

import android.app.Activity
import android.content.Context
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import com.oblera.publishing.common.toLocalDateTime
import com.oblera.publishing.logger.Logger
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import kotlin.coroutines.resume
import kotlin.math.abs
import kotlinx.coroutines.suspendCancellableCoroutine

class AppReview(
    context: Context,
    useFakeRequesting: Boolean = false,
    private val minimumDaysSinceInstallation: Int = 7,
    private val askEveryDays: Int = 180
) {

    companion object {
        private const val TAG = "AppReview"
        private const val KEY_LAST_ASK_TIME = "KEY_LAST_ASK_TIME"
        private val zone = ZoneId.of("UTC")

        /**
         * Counts whole days between the package's first install time, read as UTC, and now. Any
         * exception yields 0, which stops askForReview from asking while
         * minimumDaysSinceInstallation is above zero.
         */
        private fun daysSinceInstallation(context: Context): Long {
            return try {
                val firstInstallTime = context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
                val installationTime = toLocalDateTime(firstInstallTime, zone)
                abs(ChronoUnit.DAYS.between(installationTime, LocalDateTime.now()))
            } catch (exception: Exception) {
                Logger.w(TAG) { "Unable to read days from installation" }
                0
            }
        }
    }

    private val storage = context.getSharedPreferences(AppReview::class.java.name, Context.MODE_PRIVATE)
    private val manager = if (useFakeRequesting) {
        FakeReviewManager(context)
    } else {
        ReviewManagerFactory.create(context)
    }

    /**
     * Loaded once from preferences, where a missing key reads as 0. The setter writes epoch millis
     * before updating the field, so later instances see the new value.
     */
    private var lastAskTime: LocalDateTime = toLocalDateTime(storage.getLong(KEY_LAST_ASK_TIME, 0), zone)
        set(value) {
            val editor = storage.edit()
            editor.putLong(KEY_LAST_ASK_TIME, value.toInstant(zone.rules.getOffset(value)).toEpochMilli())
            editor.apply()
            field = value
        }

    suspend fun askForReview(activity: Activity) {
        val daysFromInstallation = daysSinceInstallation(activity)

        if (daysFromInstallation < minimumDaysSinceInstallation) {
            // Don't ask if user uses app for few days only, not frequently
            return
        }

        // Because of abs, direction does not matter: with askEveryDays 180, a last ask 100 days
        // ago or 100 days ahead both skip, while one 200 days ago proceeds.
        if (abs(ChronoUnit.DAYS.between(LocalDateTime.now(), lastAskTime)) < askEveryDays) {
            // When we asked user recently we can skip
            return
        }

        Logger.i(TAG) { "$askEveryDays days passed, we are asking user for review" }

        val reviewInfo = getReviewInfo() ?: return

        // Play task completion listeners fire on both success and failure, so lastAskTime advances
        // whenever the launch finishes.
        manager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener {
            Logger.i(TAG) { "User asked for review" }
            lastAskTime = LocalDateTime.now()
        }
    }

    /**
     * Turns the Play task into a suspend call. A failed request resumes with null, so askForReview
     * returns without launching or recording an ask.
     */
    private suspend fun getReviewInfo(): ReviewInfo? = suspendCancellableCoroutine { continuation ->
        manager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // We got the ReviewInfo object
                continuation.resume(task.result)
            } else {
                // There was some problem, no review info available
                continuation.resume(null)
            }
        }
    }
}
