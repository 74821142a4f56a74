/*
 * Checks when the login prompt dialog appears. As launched, the app shows no prompt and records no
 * show time. With onboarding done and the force flag set, it shows the prompt once and records
 * exactly one show, and the prompt's login button starts LoginActivity and removes the dialog. The
 * days-interval rule is tested on its own, with a hand-moved clock and a remote config carrying
 * the days setting, through a helper that waits for the check while running the main looper.
 */
package com.oblera.publishing.hermes.login.prompt

import android.os.Looper
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import com.oblera.account.webflows.activities.LoginActivity
import com.oblera.publishing.common.DateTimeProvider
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.login.prompt.condition.ShowInConfiguredDaysIntervalCondition
import com.oblera.publishing.hermes.login.prompt.config.LoginPromptConfigClient
import com.oblera.publishing.hermes.new_ui.MainActivity
import com.oblera.publishing.hermes.persistance.remote.firebase.RemoteConfigClient as FirebaseRemoteConfigClient
import com.oblera.publishing.hermes.remote.RemoteConfigClient
import com.oblera.publishing.hermes.rx.AndroidSchedulerProvider
import com.oblera.publishing.hermes.sa.AppRunner
import com.oblera.publishing.hermes.sa.RunningApp
import com.oblera.publishing.hermes.sa.SaApp
import com.oblera.publishing.hermes.sa.di.SaAppModule
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The login prompt that the main activity's launcher shows when it starts. */
class LoginPromptTest : RunningApp() {

    /**
     * Read on each use, so it follows the current test run's application.
     */
    private val app get() = ApplicationProvider.getApplicationContext<SaApp>()

    /**
     * Found by the dialog's tag; null when the prompt was not shown or has been dismissed.
     */
    private fun prompt(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentByTag(LoginPromptDialog.TAG) as LoginPromptDialog?

    @Test
    fun `without its remote config the prompt stays off`() {
        AppRunner.launch { scenario ->
            scenario.onActivity { activity -> assertNull(prompt(activity)) }
        }
        // No show is recorded either, so the prompt was not shown and then dismissed.
        assertTrue(SaAppModule.provideHermesPreferences(app).getLoginPromptShownTimes().isEmpty())
    }

    @Test
    fun `the debug switch forces the prompt on a logged-out reader, whose login opens the login screen`() {
        // Both the onboarding state and the force flag are set before the main activity starts, so
        // the launcher sees them when it checks.
        AppRunner.onboardingDone()
        SaAppModule.provideHermesPreferences(app).setForceLoginPrompt(true)
        AppRunner.onMainActivity { activity ->
            val dialog = prompt(activity)!!
            // A forced show is still recorded, exactly once.
            assertEquals(1, SaAppModule.provideHermesPreferences(app).getLoginPromptShownTimes().size)
            dialog.requireView().findViewById<Button>(R.id.loginPromptLogin).performClick()
            AppRunner.settle()
            // The login screen is started for a result, and the dialog is gone afterwards.
            assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component?.className)
            assertNull(prompt(activity))
        }
    }

    @Test
    fun `after showing, the prompt waits more than the configured days`() {
        // The clock starts at day 20, in milliseconds, and only the test moves it.
        val day = TimeUnit.DAYS.toMillis(1)
        var now = 20 * day
        val clock = object : DateTimeProvider {
            override fun currentTimeMillis() = now
            // The other clock methods throw, so the condition must rely on currentTimeMillis
            // alone.
            override fun zonedNow(): ZonedDateTime = throw UnsupportedOperationException()
            override fun localNow(): LocalDateTime = throw UnsupportedOperationException()
        }
        // The prompt's config key carries daysToShowAgain 3.
        val remoteConfig = FirebaseRemoteConfigClient(true, mapOf(LoginPromptConfigClient.KEY to """{"daysToShowAgain":3}"""), AndroidSchedulerProvider())
        val preferences = SaAppModule.provideHermesPreferences(app)
        val condition = ShowInConfiguredDaysIntervalCondition(clock, preferences, LoginPromptConfigClient(RemoteConfigClient(remoteConfig), Json))

        // With no recorded show, the prompt may show.
        assertTrue(check(condition))
        preferences.addLoginPromptShownTime(now - 2 * day)
        preferences.addLoginPromptShownTime(now - 9 * day)
        // The show 2 days back blocks it, though the one 9 days back is old enough, because 2 days
        // is not more than 3.
        assertFalse(check(condition))
        now += day
        // One day later that show is exactly 3 days old, which still does not pass.
        assertFalse(check(condition))
        now += 1
        // One millisecond more makes it older than 3 days, so the prompt may show again.
        assertTrue(check(condition))
    }

    /** Runs the check off the main thread, whose looper the remote config's answer comes back on. */
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class, kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    private fun check(condition: ShowInConfiguredDaysIntervalCondition): Boolean {
        // check is a suspend call, run on the IO dispatcher.
        val result = GlobalScope.async(Dispatchers.IO) { condition.check() }
        val deadline = System.currentTimeMillis() + 60_000
        // Idles the main looper until the check finishes, for at most 60 seconds.
        while (!result.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // getCompleted rethrows the check's failure, and throws when the check is still running
        // after the deadline, so a hang fails the test.
        return result.getCompleted()
    }
}
