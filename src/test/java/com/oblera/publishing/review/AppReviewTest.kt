/*
 * Checks when AppReview records asking for a review, through the ask time it stores in shared
 * preferences named after the class. The tests set the package's first install time on the shadow
 * package manager and, where needed, write an earlier ask time. They then run askForReview and
 * read the stored time back.
 */
package com.oblera.publishing.review

import android.app.Activity
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.oblera.publishing.hermes.sa.AppRunner
import com.oblera.publishing.hermes.sa.RunningApp
import com.oblera.publishing.hermes.sa.SaApp
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The store's review prompt: asked once the app is a week old, then not again for 180 days. */
class AppReviewTest : RunningApp() {

    private val app = ApplicationProvider.getApplicationContext<SaApp>()

    private val storage = app.getSharedPreferences(AppReview::class.java.name, Context.MODE_PRIVATE)

    /**
     * 0 means no ask has been stored.
     */
    private val lastAsked: Long get() = storage.getLong("KEY_LAST_ASK_TIME", 0)

    private fun installed(daysAgo: Long) {
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).firstInstallTime =
            System.currentTimeMillis() - TimeUnit.DAYS.toMillis(daysAgo)
    }

    /**
     * commit writes synchronously, so the earlier ask time is in place before the next ask reads
     * it.
     */
    private fun askedDaysAgo(days: Long) =
        storage.edit().putLong("KEY_LAST_ASK_TIME", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days)).commit()

    private fun ask(activity: Activity) {
        // Unconfined starts the coroutine on the calling thread. Idling the main looper runs the
        // work it posted, and isCompleted proves the ask ended before the assertions.
        val asking = CoroutineScope(Dispatchers.Unconfined).launch { AppReview(activity, useFakeRequesting = true).askForReview(activity) }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(asking.isCompleted)
    }

    @Test
    fun `the main activity asks for a review once the app was installed a week ago`() {
        // Eight days since install is past the one-week threshold.
        installed(daysAgo = 8)
        AppRunner.launch {
            // Launching the app asks by itself, so the stored time falls within the last minute.
            assertTrue(System.currentTimeMillis() - lastAsked < TimeUnit.MINUTES.toMillis(1))
        }
    }

    @Test
    fun `no review before a week of use, nor within 180 days of the last ask`() {
        // A bare Activity is enough for AppReview, so the app's own screens play no part here.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Six days is under a week, so nothing is stored and lastAsked stays 0.
        installed(daysAgo = 6)
        ask(activity)
        assertEquals(0L, lastAsked)

        // The install is old enough, but the last ask was only 179 days ago, so the stored time
        // must not change.
        installed(daysAgo = 400)
        askedDaysAgo(179)
        val before = lastAsked
        ask(activity)
        assertEquals(before, lastAsked)

        // At 181 days the gap is over, so the ask happens and the stored time is reset to now.
        askedDaysAgo(181)
        ask(activity)
        assertTrue(System.currentTimeMillis() - lastAsked < TimeUnit.MINUTES.toMillis(1))
    }
}
