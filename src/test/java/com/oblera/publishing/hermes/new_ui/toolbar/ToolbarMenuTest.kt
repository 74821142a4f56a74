/*
 * Drives the toolbar menu of a running MainActivity by performing item actions and then checking
 * where navigation landed. For search and podcasts that is the nav host's primary fragment. For
 * push settings and sharing it is the intents the activity started. Each action is followed by
 * AppRunner.settle, so fragment transactions and posted work finish before anything is inspected.
 */
package com.oblera.publishing.hermes.new_ui.toolbar

import android.content.Intent
import android.provider.Settings
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuItemCompat
import androidx.navigation.fragment.NavHostFragment
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.new_ui.NavGraphUiDirections
import com.oblera.publishing.hermes.podcasts.NavPodcastsDirections
import com.oblera.publishing.hermes.podcasts.section.PodcastsSectionFragment
import com.oblera.publishing.hermes.sa.AppRunner
import com.oblera.publishing.hermes.sa.RunningApp
import com.oblera.publishing.hermes.search.SearchFragment
import com.oblera.publishing.hermes.toolbar.menu.ThemeableMediaRouteActionProvider
import com.oblera.publishing.hermes.ui.common.extensions.navigateWithDirections
import com.oblera.publishing.hermes.web.WebPageTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The front page's toolbar menu in the running app: its items open their screens. */
class ToolbarMenuTest : RunningApp() {

    @Test
    fun `the front page's search item opens the search screen`() {
        AppRunner.onMainActivity { activity ->
            val menu = activity.findViewById<Toolbar>(R.id.toolbar).menu
            // performIdentifierAction gives false when the item is missing or its action is not
            // handled, so such a case fails here rather than at the fragment check.
            assertTrue(menu.performIdentifierAction(R.id.menu_search, 0))
            AppRunner.settle()
            // The shown screen is read from the NavHostFragment's child manager, where navigation
            // sets the primary navigation fragment to the current destination.
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            assertTrue(host.childFragmentManager.primaryNavigationFragment is SearchFragment)
        }
    }

    @Test
    fun `the front page's podcast item opens the podcast front through the router`() {
        AppRunner.onMainActivity { activity ->
            assertTrue(activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_podcast, 0))
            AppRunner.settle()
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            assertTrue(host.childFragmentManager.primaryNavigationFragment is PodcastsSectionFragment)
        }
    }

    @Test
    fun `a podcast page's toolbar shows the Cast button, with no Cast device found`() {
        AppRunner.onMainActivity("hermes://podcasts") { activity ->
            activity.navigateWithDirections(NavPodcastsDirections.actionPodcastCategoryFragment("pl-podcast-premieres", "sa"))
            AppRunner.settle()
            val cast = activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_cast)
            // The Cast button sits inside the item's ThemeableMediaRouteActionProvider. The !!
            // fails the test if the provider has not created its button.
            val button = (MenuItemCompat.getActionProvider(cast) as ThemeableMediaRouteActionProvider).mediaRouteButton!!
            // All three must hold: the item is visible, and its button is shown and enabled even
            // though no Cast device is found.
            assertTrue(cast.isVisible && button.isShown && button.isEnabled)
        }
    }

    @Test
    fun `push history's push settings item opens the notification settings`() {
        AppRunner.onMainActivity("hermes://push-history") { activity ->
            val menu = activity.findViewById<Toolbar>(R.id.toolbar).menu
            assertTrue(menu.performIdentifierAction(R.id.menu_push_settings, 0))
            AppRunner.settle()
            // generateSequence drains every started intent until the first null, so the settings
            // intent is found whatever else was started. The list serves as the failure message.
            val started = generateSequence { shadowOf(activity.application).nextStartedActivity }.toList()
            assertTrue(started.toString(), started.any { it.action == Settings.ACTION_APP_NOTIFICATION_SETTINGS })
        }
    }

    @Test
    fun `the web page's share item shows as the page asks, and shares the page`() {
        AppRunner.launch { scenario ->
            listOf(false, true).forEach { share ->
                scenario.onActivity { it.navigateWithDirections(NavGraphUiDirections.actionGlobalWeb(WebPageTest.PAGE, showShareButton = share, referrer = null)) }
                AppRunner.settle()
                scenario.onActivity { activity ->
                    assertEquals(share, activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_share)?.isVisible)
                }
            }
            scenario.onActivity { assertTrue(it.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_share, 0)) }
            AppRunner.settle()
            // single with a predicate fails if there is no chooser or more than one, while other
            // started intents are ignored.
            val shared = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.single { it.action == Intent.ACTION_CHOOSER }
            // The chooser wraps the share intent, whose text must be the page's address.
            assertEquals(WebPageTest.PAGE, shared.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.getStringExtra(Intent.EXTRA_TEXT))
        }
    }
}
