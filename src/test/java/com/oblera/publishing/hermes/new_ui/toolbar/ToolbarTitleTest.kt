/*
 * Moves the running MainActivity through the menu, a section feed and back again, and reads the
 * action bar after each settle through a helper that treats a hidden title as null. The front page
 * is expected to show no title and use the logo. A section reached through the router keeps the
 * title carried in its NavigationData.
 */
package com.oblera.publishing.hermes.new_ui.toolbar

import androidx.appcompat.app.ActionBar
import com.oblera.publishing.hermes.new_ui.MainActivity
import com.oblera.publishing.hermes.new_ui.NavGraphUiDirections
import com.oblera.publishing.hermes.newsfeed.ParcelableCollectionKey
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.sa.AppRunner
import com.oblera.publishing.hermes.sa.RunningApp
import com.oblera.publishing.hermes.ui.common.extensions.navigateWithDirections
import com.oblera.publishing.iris.parameter.model.CollectionPagesQuery.CollectionType.SECTION
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The running app's toolbar shows each screen's title, and the logo where a screen has none. */
class ToolbarTitleTest : RunningApp() {

    @Test
    fun `the toolbar shows each screen's title, again as a screen comes back, and the front page's logo`() {
        AppRunner.onMainActivity { activity ->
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
            // Back on the front page, the title is hidden or absent, and the logo flag must be set
            // in its place.
            assertEquals(null, title())
            assertTrue(actionBar.displayOptions and ActionBar.DISPLAY_USE_LOGO != 0)
        }
    }

    @Test
    fun `a section opened through the look-up keeps the title it was linked under`() {
        AppRunner.onMainActivity { activity ->
            activity.router.navigateTo(activity, NavigationData("https://news.example/sport", title = "Sport"))
            AppRunner.settle()
            assertEquals("Sport", title(activity))
        }
    }

    private fun title(activity: MainActivity): String? {
        val actionBar = activity.supportActionBar!!
        // A title still held by the action bar but not shown counts as null, so a title left over
        // from an earlier screen can't pass as the front page's.
        return actionBar.title?.toString()?.takeIf { actionBar.displayOptions and ActionBar.DISPLAY_SHOW_TITLE != 0 }
    }
}
