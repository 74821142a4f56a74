package com.oblera.publishing.hermes.new_ui.toolbar

import android.provider.Settings
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.sa.AppRunner
import com.oblera.publishing.hermes.sa.RunningApp
import com.oblera.publishing.hermes.search.SearchFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The front page's toolbar menu in the running app: its items open their screens. */
class ToolbarMenuTest : RunningApp() {

    @Test
    fun `the front page's search item opens the search screen`() {
        AppRunner.onMainActivity { activity ->
            val menu = activity.findViewById<Toolbar>(R.id.toolbar).menu
            assertTrue(menu.performIdentifierAction(R.id.menu_search, 0))
            AppRunner.settle()
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            assertTrue(host.childFragmentManager.primaryNavigationFragment is SearchFragment)
        }
    }

    @Test
    fun `push history's push settings item opens the notification settings`() {
        AppRunner.onMainActivity("hermes://push-history") { activity ->
            val menu = activity.findViewById<Toolbar>(R.id.toolbar).menu
            assertTrue(menu.performIdentifierAction(R.id.menu_push_settings, 0))
            AppRunner.settle()
            val started = generateSequence { shadowOf(activity.application).nextStartedActivity }.toList()
            assertTrue(started.toString(), started.any { it.action == Settings.ACTION_APP_NOTIFICATION_SETTINGS })
        }
    }
}
