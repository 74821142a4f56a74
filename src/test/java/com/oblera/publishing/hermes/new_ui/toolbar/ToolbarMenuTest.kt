package com.oblera.publishing.hermes.new_ui.toolbar

import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.sa.AppRunner
import com.oblera.publishing.hermes.sa.RunningApp
import com.oblera.publishing.hermes.search.SearchFragment
import org.junit.Assert.assertTrue
import org.junit.Test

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
}
