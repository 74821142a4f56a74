package com.oblera.publishing.hermes.new_ui.logic

import android.os.Looper
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.new_ui.MainActivity
import com.oblera.publishing.hermes.new_ui.tabs.TabFragmentLogic
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.sa.AppRunner
import com.oblera.publishing.hermes.sa.SaApp
import com.oblera.stubs.StubServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import java.time.Duration
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The running app's screens as MainActivity shows them: each screen's logic sets the drawer and takes back. */
@RunWith(RobolectricTestRunner::class)
class ScreenLogicTest {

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
    fun `the front page's logic opens the drawer and back closes it, another screen's logic locks it`() {
        onMainActivity { activity ->
            val drawerLayout = activity.findViewById<DrawerLayout>(R.id.drawerLayout)
            assertTrue(activity.screenLogic is TabFragmentLogic)
            assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawerLayout.getDrawerLockMode(GravityCompat.START))

            drawerLayout.openDrawer(GravityCompat.START, false)
            activity.onBackPressed()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertFalse(activity.isFinishing)
            assertTrue(activity.screenLogic is TabFragmentLogic)

            activity.router.navigateTo(activity, NavigationData("hermes://menu"))
            AppRunner.settle()
            assertTrue(activity.screenLogic is DefaultLogic)
            assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawerLayout.getDrawerLockMode(GravityCompat.START))
        }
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
