/*
 * Runs MainActivity through the onboarding in the running app. The first test presses next, or
 * skip where next is absent, on whichever screen shows, five times over, recording each screen's
 * class. It then expects the front page, both right away and on later launches with no link and
 * with the onboarding link. The second test opens the onboarding by its link and advances to the
 * push screen, where it switches on one topic and confirms. It then polls the stub's push API
 * until the device's subscriptions appear. `all` flattens the fragment tree and `subscriptions`
 * reads the stub.
 */
package com.oblera.publishing.onboarding

import android.content.Context
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.new_ui.MainActivity
import com.oblera.publishing.hermes.newsfeed.NewsfeedFragment
import com.oblera.publishing.hermes.sa.AppRunner
import com.oblera.publishing.hermes.sa.RunningApp
import com.oblera.publishing.hermes.sa.SaApp
import com.oblera.publishing.onboarding.databinding.PushScreenBinding
import com.oblera.publishing.onboarding.screen.push.PushScreen
import com.oblera.publishing.onboarding.screen.push.PushScreenViewModel
import com.oblera.publishing.onboarding.ui.OnboardingFragment
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** The first start of the app: the onboarding's screens in SA's order, then the front page. */
class OnboardingTest : RunningApp() {

    private val app = ApplicationProvider.getApplicationContext<SaApp>()

    @Test
    fun `a first start goes through the onboarding to the front page, and the next start opens on the front page`() {
        // With no link this is a first start, so the onboarding shows before anything else.
        ActivityScenario.launch<MainActivity>(MainActivity.getIntent(app)).use { scenario ->
            AppRunner.settle()
            val seen = mutableListOf<String>()
            // One pass per expected screen. Each pass finds the single OnboardingFragment anywhere
            // in the tree and takes its single child, the screen now showing.
            repeat(5) {
                scenario.onActivity { activity ->
                    val screen = activity.supportFragmentManager.all().filterIsInstance<OnboardingFragment>().single()
                        .childFragmentManager.fragments.single()
                    seen += screen::class.java.simpleName
                    val next = screen.requireView().run {
                        // findViewById returns null when the next button is absent, so a screen
                        // without it must offer the skip view instead.
                        findViewById<Button?>(R.id.saOnboardingNext) ?: findViewById(R.id.skip)
                    }
                    next.performClick()
                }
                // Settling between clicks attaches the next screen before the next pass looks for
                // it.
                AppRunner.settle()
            }
            assertEquals(listOf("SaWelcomeScreen", "SaPodcastScreen", "PushScreen", "LogInScreen", "SaFinishScreen"), seen)
            scenario.onActivity { activity ->
                val fragments = activity.supportFragmentManager.all()
                assertTrue(fragments.none { it is OnboardingFragment })
                assertTrue(fragments.any { it is NewsfeedFragment && it.isResumed })
            }
        }
        // Nor does its link, with no screen left to show: it goes back to the front page.
        listOf(null, "hermes://onboarding").forEach { link ->
            ActivityScenario.launch<MainActivity>(MainActivity.getIntent(app, link)).use { scenario ->
                AppRunner.settle()
                scenario.onActivity { activity ->
                    val fragments = activity.supportFragmentManager.all()
                    assertTrue(fragments.none { it is OnboardingFragment })
                    assertTrue(fragments.any { it is NewsfeedFragment && it.isResumed })
                }
            }
        }
    }

    @Test
    fun `the topics switched on through the onboarding's link reach the push service`() {
        // Two clicks from the onboarding's link pass the welcome and podcast screens and reach
        // PushScreen.
        ActivityScenario.launch<MainActivity>(MainActivity.getIntent(app, "hermes://onboarding")).use { scenario ->
            AppRunner.settle()
            repeat(2) {
                scenario.onActivity { activity ->
                    val onboarding = activity.supportFragmentManager.all().filterIsInstance<OnboardingFragment>().single()
                    onboarding.childFragmentManager.fragments.single().requireView().findViewById<View>(R.id.saOnboardingNext).performClick()
                }
                AppRunner.settle()
            }
            scenario.onActivity { activity ->
                val push = activity.supportFragmentManager.all().filterIsInstance<PushScreen>().single()
                // ViewModelProvider scoped to the fragment returns the view model the screen
                // itself uses, so the toggle changes the screen's state.
                val topics = ViewModelProvider(push)[PushScreenViewModel::class.java]
                topics.onCheckedChange(topics.uiState.value.topics.single { it.id == "stavanger" })
                PushScreenBinding.bind(push.requireView()).goToPushes.performClick()
            }
            // Registration with the push service runs in the background. The loop keeps settling
            // and querying for up to 60 seconds until the stub knows the device.
            var subscribed: Map<String, Boolean>? = null
            val deadline = System.currentTimeMillis() + 60_000
            while (subscribed == null && System.currentTimeMillis() < deadline) {
                AppRunner.settle()
                subscribed = subscriptions()
            }
            assertEquals(true, subscribed!!["stavanger"])
            // The topic left untouched must still be reported, as off.
            assertEquals(false, subscribed!!["sandnes"])
        }
    }

    /** The device's topics as the stub's push API keeps them, null while it doesn't know the device. */
    private fun subscriptions(): Map<String, Boolean>? {
        // Without a stored push token the device is not registered yet, and null makes the caller
        // try again.
        val token = app.getSharedPreferences("push_registration", Context.MODE_PRIVATE).getString("token", null) ?: return null
        val connection = URL("${server.url}/v2/devices/$token/subscriptions?applicationId=sa").openConnection() as HttpURLConnection
        // The header tells the stub which service the request is meant for.
        connection.setRequestProperty("X-Stub-Host", "push.api.example")
        // Any answer other than 200 also gives null, so the polling loop retries.
        if (connection.responseCode != 200) return null
        // Expects a body shaped like {"topics": [{"id": ..., "subscribe": ...}]} and maps each
        // topic id to its subscribe flag.
        return Json.parseToJsonElement(connection.inputStream.reader().readText()).jsonObject["topics"]!!.jsonArray
            .associate { it.jsonObject["id"]!!.jsonPrimitive.content to it.jsonObject["subscribe"]!!.jsonPrimitive.boolean }
    }

    /**
     * Walks the tree depth-first, each fragment before its children, so a fragment can be found
     * however deep it is nested.
     */
    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }
}
