/*
 * Creates dynamic shortcuts through HermesShortcutManager, first with an enabled configuration and
 * then with a disabled one, and reads the launcher's list through the platform ShortcutManager.
 * The one remaining shortcut's intent then launches MainActivity. Once onboarding is marked done
 * and the app has settled, the opened page must show the derby headline text.
 */
package com.oblera.publishing.hermes.new_ui.shortcutmanager

import android.content.pm.ShortcutManager
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.configuration.shortcuts.Shortcut
import com.oblera.publishing.hermes.configuration.shortcuts.ShortcutsConfiguration
import com.oblera.publishing.hermes.new_ui.MainActivity
import com.oblera.publishing.hermes.sa.AppRunner
import com.oblera.publishing.hermes.sa.RunningApp
import com.oblera.publishing.hermes.sa.SaApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The launcher's dynamic shortcuts: each opens the main activity on its link. */
class HermesShortcutManagerTest : RunningApp() {

    private val app = ApplicationProvider.getApplicationContext<SaApp>()

    private val launcher = app.getSystemService(ShortcutManager::class.java)

    @Test
    fun `a shortcut's intent opens its link, and disabled shortcuts leave the launcher's alone`() {
        val sport = Shortcut("sport", "Sport", "https://news.example/sport", R.drawable.ic_launcher)
        HermesShortcutManager(app, ShortcutsConfiguration.Enabled(listOf(sport))).createShortcuts()
        // The disabled manager runs second and must leave the shortcut the enabled one just added,
        // so single() finds exactly one. single() fails if there are none or several.
        HermesShortcutManager(app, ShortcutsConfiguration.Disabled).createShortcuts()

        val shortcut = launcher.dynamicShortcuts.single()
        assertEquals("Sport", shortcut.shortLabel.toString())
        // Onboarding is marked done before the launch, so the activity opens on the shortcut's
        // link.
        AppRunner.onboardingDone()
        ActivityScenario.launch<MainActivity>(shortcut.intent!!).use { scenario ->
            AppRunner.settle()
            scenario.onActivity { activity ->
                assertTrue(AppRunner.visibleTexts(activity.window.decorView).contains("Home side wins the derby in extra time"))
            }
        }
    }
}
