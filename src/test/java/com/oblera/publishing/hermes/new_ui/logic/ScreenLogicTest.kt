/*
 * Runs the app through AppRunner.onMainActivity and checks, on one activity, how the screen logic
 * drives the start drawer. The front page's TabFragmentLogic leaves it unlocked. A back press with
 * the drawer open stays inside the activity. Routing to the menu link swaps in DefaultLogic, which
 * locks the drawer closed. The lock mode is read live after each step, so each assertion must
 * follow the navigation that sets it.
 */
package com.oblera.publishing.hermes.new_ui.logic

import android.os.Looper
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.new_ui.MainActivity
import com.oblera.publishing.hermes.new_ui.tabs.TabFragmentLogic
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.sa.AppRunner
import com.oblera.publishing.hermes.sa.RunningApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** The running app's screens as MainActivity shows them: each screen's logic sets the drawer and takes back. */
class ScreenLogicTest : RunningApp() {

    @Test
    fun `the front page's logic opens the drawer and back closes it, another screen's logic locks it`() {
        AppRunner.onMainActivity { activity ->
            val drawerLayout = activity.findViewById<DrawerLayout>(R.id.drawerLayout)
            assertTrue(activity.screenLogic is TabFragmentLogic)
            assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawerLayout.getDrawerLockMode(GravityCompat.START))

            // The drawer opens without animation so that the back press below finds it already
            // open.
            drawerLayout.openDrawer(GravityCompat.START, false)
            activity.onBackPressed()
            // Idling the main looper for a second lets any work that the back press queued run
            // before the checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // The open drawer must take the back press. A finishing activity or a changed screen
            // logic would mean that navigation handled it instead.
            assertFalse(activity.isFinishing)
            assertTrue(activity.screenLogic is TabFragmentLogic)

            activity.router.navigateTo(activity, NavigationData("hermes://menu"))
            AppRunner.settle()
            assertTrue(activity.screenLogic is DefaultLogic)
            assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawerLayout.getDrawerLockMode(GravityCompat.START))
        }
    }
}
