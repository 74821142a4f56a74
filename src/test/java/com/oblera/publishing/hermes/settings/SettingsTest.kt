/*
 * Drives the running SA app against the stubs through settings links, menu clicks and dialogs,
 * then checks the effects outside the screen. These include the process night mode and the stored
 * theme, the intents the app started, the stored vendor consents and the push subscriptions the
 * stub server keeps. Private helpers read that state back. assertNotificationSettingsStarted
 * drains the recorded intents, and texts reads the visible texts on the main thread. subscriptions
 * asks the stub push API, and waitFor polls with AppRunner.settle between checks. The route test
 * and the push view-model test build their objects directly instead of going through a launch.
 */
package com.oblera.publishing.hermes.settings

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.content.res.Configuration
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.oblera.publishing.hermes.auth.storage.SharedPreferencesUserStorage
import com.oblera.publishing.hermes.core.push.model.HermesPushTopic
import com.oblera.publishing.hermes.core.push.repository.PushTopicRepository
import com.oblera.publishing.hermes.menu.MenuTest
import com.oblera.publishing.hermes.new_ui.MainActivity
import com.oblera.publishing.hermes.new_ui.NavGraphUiDirections
import com.oblera.publishing.hermes.persistance.preference.HermesSharedPreferences
import com.oblera.publishing.hermes.persistance.preference.SharedPreferencesLaunchEventStorage
import com.oblera.publishing.hermes.routing.configuration.RouterConfiguration
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.sa.AppRunner
import com.oblera.publishing.hermes.sa.RunningApp
import com.oblera.publishing.hermes.sa.SaApp
import com.oblera.publishing.hermes.settings.push.PushManager
import com.oblera.publishing.hermes.settings.push.PushSettingsViewModelFactory
import com.oblera.publishing.hermes.tracking.model.Referrer
import com.oblera.publishing.hermes.ui.common.extensions.navigateWithDirections
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The settings screens and links of the running app, against the stubs. */
class SettingsTest : RunningApp() {

    /**
     * The application as SaApp. It gives the preference files, the package manager and the
     * started-activity record that the checks read.
     */
    private val app = ApplicationProvider.getApplicationContext<SaApp>()

    /** The night mode is process-wide: the next test starts from the default. */
    @After
    fun resetNightMode() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    @Test
    fun `the settings link opens the settings, and a theme picked there applies and is kept, its items acting on the recreated screen`() {
        AppRunner.launch("hermes://settings") { scenario ->
            scenario.onActivity { activity ->
                val root = activity.window.decorView
                val texts = AppRunner.visibleTexts(root)
                assertTrue(texts.toString(), texts.containsAll(listOf("Log in", "Customer service", "Notifications", "Theme", "Open-source licences")))
                MenuTest.clickText(root, "Theme")
                val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
                // single fails unless the theme list has exactly one item whose text is "Dark".
                // That item's adapter view, position and id are then passed to performItemClick,
                // as a tap on it would.
                val dark = (0 until list.adapter.count).single { list.adapter.getItem(it).toString() == "Dark" }
                list.performItemClick(list.adapter.getView(dark, null, list), dark, list.adapter.getItemId(dark))
            }
            // Settling lets the picked theme apply and the activity be recreated before the night
            // mode and the stored value are read.
            AppRunner.settle()
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
            // The file name and key must match what the theme setting writes. Dark is stored as
            // the text "DARK".
            val stored = app.getSharedPreferences("hermes_preferences", Context.MODE_PRIVATE).getString("THEME_SETTING", null)
            assertEquals("DARK", stored)
            scenario.onActivity { activity ->
                assertEquals(Configuration.UI_MODE_NIGHT_YES, activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
                assertTrue(AppRunner.visibleTexts(activity.window.decorView).contains("Dark"))
                MenuTest.clickText(activity.window.decorView, "Notifications")
            }
            // The items act on the recreated activity and its navigation host.
            assertNotificationSettingsStarted()
            // The licences item is clicked on the recreated activity. Its list showing "Dagger"
            // proves that navigation still works after the recreation.
            scenario.onActivity { MenuTest.clickText(it.window.decorView, "Open-source licences") }
            AppRunner.settle()
            assertTrue(scenario.texts().toString(), "Dagger" in scenario.texts())
        }
    }

    @Test
    fun `push enable, the push settings link and the settings' notifications item open the system's notification settings, its rate item the store`() {
        // Each link gets its own app launch. Each launch must start exactly one system
        // notification-settings intent for this package.
        listOf("push:enable", "hermes://settings/push").forEach { link ->
            AppRunner.launch(link) {
                assertNotificationSettingsStarted()
            }
        }
        // The store page URL is built from the app's own package name. The rate item's intent is
        // expected to carry exactly this URI.
        val store = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${app.packageName}"))
        // Registers an activity for the store intent in Robolectric's package manager. Without it,
        // nothing on the test device resolves that URL.
        shadowOf(app.packageManager).addResolveInfoForIntent(store, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "store"; name = "Store" } })
        AppRunner.launch("hermes://settings") { scenario ->
            scenario.onActivity { MenuTest.clickText(it.window.decorView, "Notifications") }
            assertNotificationSettingsStarted()
            scenario.onActivity { MenuTest.clickText(it.window.decorView, "Rate the app") }
            // The earlier assert drained every recorded intent. The next started activity is
            // therefore the one the rate item started, and only its data URI is compared.
            assertEquals(store.data, shadowOf(app).nextStartedActivity?.data)
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    fun `the settings' consents item asks again, and the new answer is kept`() {
        AppRunner.launch("hermes://settings") { scenario ->
            ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            AppRunner.settle()
            assertEquals(true, storedConsents()?.consentedToAll)

            // The item is found by its string resource, not by a literal text.
            scenario.onActivity { MenuTest.clickText(it.window.decorView, app.getString(R.string.consents_setting)) }
            // Once the item is clicked, the last shown AlertDialog must be a new prompt that is
            // open. Its negative answer must replace the stored consent with false.
            val asked = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last()
            assertTrue(asked.isShowing)
            asked.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            AppRunner.settle()
            assertEquals(false, storedConsents()?.consentedToAll)
        }
    }

    @Test
    fun `signed in, the settings show the user, and logging out there signs the user out`() {
        AppRunner.launch { scenario ->
            AppRunner.signIn(scenario)
            // Goes to settings through the global navigation action instead of a link, after
            // AppRunner.signIn has signed in.
            scenario.onActivity { it.navigateWithDirections(NavGraphUiDirections.actionGlobalSettings(Referrer.Settings())) }
            AppRunner.settle()
            scenario.onActivity { activity ->
                val root = activity.window.decorView
                assertTrue(AppRunner.visibleTexts(root).containsAll(listOf("Kari Nordmann", "Log out")))
                MenuTest.clickText(root, "Log out")
                // The texts are read again right after the click, with no settle in between. The
                // screen must switch to "Log in" and drop the user's name within that same click.
                val texts = AppRunner.visibleTexts(root)
                assertTrue(texts.toString(), "Log in" in texts && "Kari Nordmann" !in texts)
            }
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    fun `the settings' licences item lists the libraries, and a library opens its licence text`() {
        AppRunner.launch("hermes://settings") { scenario ->
            scenario.onActivity { activity ->
                val root = activity.window.decorView
                MenuTest.clickText(root, "Open-source licences")
                val libraries = listOf("Dagger", "Jetpack Compose", "kotlinx.coroutines", "Litho", "Media3 ExoPlayer", "OkHttp")
                assertEquals(libraries, AppRunner.visibleTexts(root).filter { it in libraries })

                MenuTest.clickText(root, "Dagger")
                // The licence text shows in a window other than the activity's decor view. Texts
                // from every other window are joined and searched for a phrase of that licence.
                val licence = AppRunner.windows().filter { it !== root }.flatMap(AppRunner::visibleTexts).joinToString(" ")
                assertTrue(licence, "TERMS AND CONDITIONS FOR USE, REPRODUCTION, AND DISTRIBUTION" in licence)
            }
        }
    }

    @Test
    fun `a push topic switched on in the push settings reaches the push service`() {
        AppRunner.launch("hermes://settings") { scenario ->
            // Below API 26 the app opens its own push settings; from 26 on it hands over to the system's.
            scenario.onActivity { it.navigateWithDirections(NavGraphUiDirections.actionGlobalPushSettings(Referrer.Settings())) }
            // The first read of the stub must find the device known with "sport" off. The !! fails
            // if the device has no token or is unknown to the stub.
            waitFor { scenario.texts().contains("Sport") }
            assertEquals(false, subscriptions()!!["sport"])

            scenario.onActivity { MenuTest.clickText(it.window.decorView, "Sport") }
            // The topics sync each time the screen comes back to the front.
            scenario.moveToState(Lifecycle.State.STARTED)
            scenario.moveToState(Lifecycle.State.RESUMED)
            waitFor { subscriptions()?.get("sport") == true }
            // "breaking" must still be on, so the sync must not reset topics that were not
            // touched.
            assertEquals(true, subscriptions()!!["breaking"])
        }
    }

    @Test
    fun `the settings link asks for the configured schema and the settings host`() {
        // The route accepts the configured schema with the settings host, even with a trailing
        // slash. It returns null for another schema or another host.
        val route = SettingsRoute(RouterConfiguration(schema = "hermes"))
        assertEquals(R.id.action_global_settings, route.getNavDirections(NavigationData("hermes://settings/"))?.actionId)
        assertNull(route.getNavDirections(NavigationData("other://settings")))
        assertNull(route.getNavDirections(NavigationData("hermes://bookmarks")))
    }

    @Test
    fun `the push settings show the disabled state without a sync, and a failed sync as an error`() {
        // The fake sync always returns null and counts its calls. The local topics live in a
        // field, so updates replace the list in memory.
        val repository = object : PushTopicRepository {
            var syncs = 0
            var local = listOf(HermesPushTopic("sport", "Sport", "", subscribed = false))
            override suspend fun syncPushTopics(): List<HermesPushTopic>? = null.also { syncs++ }
            override suspend fun getLocalPushTopics() = local
            override suspend fun updateLocalPushTopics(topics: List<HermesPushTopic>) { local = topics }
        }
        val viewModel = PushSettingsViewModelFactory(repository, PushManager(app)).create(com.oblera.publishing.hermes.settings.push.PushSettingsViewModel::class.java)

        // With notifications off, refreshTopics must show the empty state without calling the sync
        // at all.
        shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).setNotificationsEnabled(false)
        viewModel.refreshTopics()
        AppRunner.settle()
        assertTrue(viewModel.emptyState.value)
        assertEquals(0, repository.syncs)

        // With notifications on, the sync runs once and its null result must end as the error
        // state, with loading cleared.
        shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).setNotificationsEnabled(true)
        viewModel.refreshTopics()
        AppRunner.settle()
        assertTrue(viewModel.errorState.value)
        assertFalse(viewModel.loadingState.value)
        assertEquals(1, repository.syncs)
    }

    /**
     * Reads the consents through a new HermesSharedPreferences over the app's "hermes_preferences"
     * file, so the value the app stored is what comes back.
     */
    private fun storedConsents() = app.getSharedPreferences("hermes_preferences", Context.MODE_PRIVATE).let { prefs ->
        HermesSharedPreferences(prefs, SharedPreferencesUserStorage(prefs, Json), SharedPreferencesLaunchEventStorage(prefs)).getVendorConsents()
    }

    private fun assertNotificationSettingsStarted() {
        // generateSequence stops at the first null, so this takes every intent recorded so far and
        // leaves the record empty for later checks. single fails if there are no
        // notification-settings intents or more than one.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        val settings = started.single { it.action == Settings.ACTION_APP_NOTIFICATION_SETTINGS }
        assertEquals(app.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }

    private fun ActivityScenario<MainActivity>.texts(): List<String> {
        // onActivity runs its block before it returns, so texts is filled in by the time it is
        // returned.
        var texts = emptyList<String>()
        onActivity { texts = AppRunner.visibleTexts(it.window.decorView) }
        return texts
    }

    /** The device's topics as the stub's push API keeps them, null while it doesn't know the device. */
    private fun subscriptions(): Map<String, Boolean>? {
        // With no stored push token the device is not registered yet, and the result is null.
        val token = app.getSharedPreferences("push_registration", Context.MODE_PRIVATE).getString("token", null) ?: return null
        val connection = URL("${server.url}/v2/devices/$token/subscriptions?applicationId=sa").openConnection() as HttpURLConnection
        // The X-Stub-Host header makes the stub server answer as the push API.
        connection.setRequestProperty("X-Stub-Host", "push.api.example")
        // Any status other than 200 gives null, the same as an unknown device.
        if (connection.responseCode != 200) return null
        // Maps each topic id to its subscribe flag. A topic without "id" or "subscribe" fails the
        // !!.
        return Json.parseToJsonElement(connection.inputStream.reader().readText()).jsonObject["topics"]!!.jsonArray
            .associate { it.jsonObject["id"]!!.jsonPrimitive.content to it.jsonObject["subscribe"]!!.jsonPrimitive.boolean }
    }

    private fun waitFor(condition: () -> Boolean) {
        // Polls for at most 60 seconds and settles the app between checks. The condition is
        // checked once more after the loop, so a timeout fails with "timed out".
        val deadline = System.currentTimeMillis() + 60_000
        while (!condition() && System.currentTimeMillis() < deadline) AppRunner.settle()
        assertTrue("timed out", condition())
    }
}
