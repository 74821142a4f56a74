package com.oblera.publishing.hermes.new_ui.toolbar

import androidx.appcompat.app.ActionBar
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.oblera.publishing.hermes.new_ui.MainActivity
import com.oblera.publishing.hermes.new_ui.NavGraphUiDirections
import com.oblera.publishing.hermes.newsfeed.ParcelableCollectionKey
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.sa.AppRunner
import com.oblera.publishing.hermes.sa.SaApp
import com.oblera.publishing.hermes.ui.common.extensions.navigateWithDirections
import com.oblera.publishing.iris.parameter.model.CollectionPagesQuery.CollectionType.SECTION
import com.oblera.stubs.StubServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The running app's toolbar shows each screen's title, and the logo where a screen has none. */
@RunWith(RobolectricTestRunner::class)
class ToolbarTitleTest {

    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startStubs() {
            server = StubServer.startAll()
        }

        @AfterClass
        @JvmStatic
        fun stopStubs() = server.close()
    }

    @Test
    fun `the toolbar shows each screen's title, again as a screen comes back, and the front page's logo`() {
        onMainActivity { activity ->
            val actionBar = activity.supportActionBar!!
            fun title() = title(activity)

            activity.router.navigateTo(activity, NavigationData("hermes://menu"))
            AppRunner.settle()
            assertEquals("Menu", title())

            // as an article's section link opens its feed
            activity.navigateWithDirections(NavGraphUiDirections.actionGlobalNewsfeed(ParcelableCollectionKey("sport", SECTION, "Sport")))
            AppRunner.settle()
            assertEquals("Sport", title())

            activity.onBackPressed()
            AppRunner.settle()
            assertEquals("Menu", title())

            activity.onBackPressed()
            AppRunner.settle()
            assertEquals(null, title())
            assertTrue(actionBar.displayOptions and ActionBar.DISPLAY_USE_LOGO != 0)
        }
    }

    @Test
    fun `a section opened through the look-up keeps the title it was linked under`() {
        onMainActivity { activity ->
            activity.router.navigateTo(activity, NavigationData("https://news.example/sport", title = "Sport"))
            AppRunner.settle()
            assertEquals("Sport", title(activity))
        }
    }

    private fun title(activity: MainActivity): String? {
        val actionBar = activity.supportActionBar!!
        return actionBar.title?.toString()?.takeIf { actionBar.displayOptions and ActionBar.DISPLAY_SHOW_TITLE != 0 }
    }

    private fun onMainActivity(block: (MainActivity) -> Unit) {
        AppRunner.onboardingDone()
        val app = ApplicationProvider.getApplicationContext<SaApp>()
        ActivityScenario.launch<MainActivity>(MainActivity.getIntent(app)).use { scenario ->
            AppRunner.settle()
            scenario.onActivity(block)
        }
    }
}
