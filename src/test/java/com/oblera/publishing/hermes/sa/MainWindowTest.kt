package com.oblera.publishing.hermes.sa

import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.navigation.NavigationView
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.new_ui.MainActivity
import com.oblera.stubs.StubServer
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app started through SaApp: the main window's front page and drawer, fed by the stub servers. */
@RunWith(RobolectricTestRunner::class)
class MainWindowTest {

    companion object {
        /** Started before SaApp, whose network graph reads the stub URL as it is built. */
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startStubs() {
            server = StubServer.startAll()
        }

        @AfterClass
        @JvmStatic
        fun stopStubs() = server.close()

        const val DERBY = "Home side wins the derby in extra time"
        const val STORM = "Storm warning for the coast tonight"
    }

    @Test
    fun `the front page shows the stub's teasers and the drawer lists its sections`() = launch(null) { activity ->
        val texts = AppRunner.visibleTexts(activity.window.decorView)
        listOf(DERBY, STORM).forEach { assertTrue("$it in $texts", texts.contains(it)) }
        val menu = activity.findViewById<NavigationView>(R.id.navView).menu
        val sections = (0 until menu.size()).map { menu.getItem(it).title.toString() }
        assertTrue(sections.toString(), sections.containsAll(listOf("News", "Sport", "Culture")))
    }

    @Test
    fun `a section's address opens that section's feed through the router`() = launch("https://news.example/sport") { activity ->
        val texts = AppRunner.visibleTexts(activity.window.decorView)
        assertTrue(texts.toString(), texts.contains(DERBY) && !texts.contains(STORM))
    }

    private fun launch(url: String?, check: (MainActivity) -> Unit) {
        val app = ApplicationProvider.getApplicationContext<SaApp>()
        AppRunner.onboardingDone()
        ActivityScenario.launch<MainActivity>(MainActivity.getIntent(app, url)).use { scenario ->
            AppRunner.settle()
            scenario.onActivity(check)
        }
    }
}
