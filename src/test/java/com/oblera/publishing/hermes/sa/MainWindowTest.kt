/*
 * Starts the app through SaApp, with the stub servers from RunningApp, and checks what the main
 * window shows. AppRunner.onMainActivity launches MainActivity past the onboarding and lets it
 * settle. The checks then read the visible texts of the window and the drawer's menu. Which
 * teasers appear tells the front page apart from the Sport feed.
 */
package com.oblera.publishing.hermes.sa

import androidx.test.core.app.ApplicationProvider
import com.google.android.material.navigation.NavigationView
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.sa.config.SaConfiguration
import org.junit.Assert.assertTrue
import org.junit.Test

/** The app started through SaApp: the main window's front page and drawer, fed by the stub servers. */
class MainWindowTest : RunningApp() {

    companion object {
        /**
         * A teaser in both the front page and the Sport feed.
         */
        const val DERBY = "Home side wins the derby in extra time"
        /**
         * A teaser on the front page only.
         */
        const val STORM = "Storm warning for the coast tonight"
    }

    @Test
    fun `the front page shows the stub's teasers and the drawer lists its sections`() = AppRunner.onMainActivity { activity ->
        val texts = AppRunner.visibleTexts(activity.window.decorView)
        listOf(DERBY, STORM).forEach { assertTrue("$it in $texts", texts.contains(it)) }
        val menu = activity.findViewById<NavigationView>(R.id.navView).menu
        val sections = (0 until menu.size()).map { menu.getItem(it).title.toString() }
        assertTrue(sections.toString(), sections.containsAll(listOf("News", "Sport", "Culture")))
    }

    @Test
    fun `a section's address opens that section's feed and the newspaper's address the front page, through the router`() {
        AppRunner.onMainActivity("https://news.example/sport") { activity ->
            val texts = AppRunner.visibleTexts(activity.window.decorView)
            // The Sport feed has the derby but not the storm, which tells it apart from the front
            // page.
            assertTrue(texts.toString(), texts.contains(DERBY) && !texts.contains(STORM))
        }
        // The newspaper's own address should route to the front page, so both teasers appear.
        AppRunner.onMainActivity(SaConfiguration(ApplicationProvider.getApplicationContext()).newspaperUrl) { activity ->
            val texts = AppRunner.visibleTexts(activity.window.decorView)
            assertTrue(texts.toString(), texts.containsAll(listOf(DERBY, STORM)))
        }
    }
}
