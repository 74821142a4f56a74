/*
 * Opens the library screens by their links in the running app and reads the texts their Compose
 * screens show. Push history is checked empty, then again after a push is delivered through the
 * messaging service. Read history is checked behind the login wall and then after signing in. A
 * bookmark is added from the article toolbar, opened from the list and removed. `clickable` finds
 * a tappable Compose node and returns its tap, which tests invoke inside `onActivity`.
 */
package com.oblera.publishing.hermes.library

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.oblera.publishing.hermes.sa.R
import com.oblera.publishing.hermes.login.LoginWallDialog
import com.oblera.publishing.hermes.new_ui.MainActivity
import com.oblera.publishing.hermes.new_ui.notifications.HermesFirebaseMessagingService
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.sa.AppRunner
import com.oblera.publishing.hermes.sa.RunningApp
import com.oblera.publishing.hermes.sa.SaApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Push history, read history and bookmarks opened by their links in the running app, over Room. */
class LibraryScreensTest : RunningApp() {

    companion object {
        /** The texts that the Compose screens under [view] show. */
        fun composeTexts(view: View): List<String> = AppRunner.composeRoots(view).flatMap(AppRunner::composeTexts)

        /** The title of the content stub's article a1001. */
        const val TITLE = "Harbour bridge opens after two years of work"
    }

    /**
     * Used to read the app's strings for the expected texts.
     */
    private val app = ApplicationProvider.getApplicationContext<SaApp>()

    @Test
    fun `push history lists the stored pushes and the empty history says so`() {
        // Before any push arrives, the history shows its empty-history text.
        launch("hermes://push-history") { activity ->
            assertTrue(composeTexts(activity.window.decorView).toString(),
                composeTexts(activity.window.decorView).contains(app.getString(R.string.empty_push_history)))
        }
        // Creates the real messaging service so a message goes through the app's own handling.
        val service = Robolectric.buildService(HermesFirebaseMessagingService::class.java).create().get()
        // The data carries an id, a title, a message and a URL. The title is what the history is
        // expected to show.
        service.onMessageReceived(
            RemoteMessage.Builder("sa@fcm.example").setData(
                mapOf("id" to "9", "title" to "Derby tonight", "message" to "Kick-off at 19", "url" to "https://news.example/sport/derby"),
            ).build(),
        )
        launch("hermes://push_history") { activity ->
            assertTrue(composeTexts(activity.window.decorView).toString(), composeTexts(activity.window.decorView).contains("Derby tonight"))
        }
    }

    @Test
    fun `read history is walled for a logged-out reader, and lists the article read once signed in`() {
        // The article a1001 is opened first, so it is the read article the history lists after
        // sign-in.
        AppRunner.launch("hermes://article:a1001") { scenario ->
            scenario.onActivity { it.router.navigateTo(it, NavigationData("hermes://read_history")) }
            // Lets the navigation and the wall appear before checking.
            AppRunner.settle()
            scenario.onActivity { activity ->
                val wall = AppRunner.fragments(activity).filterIsInstance<LoginWallDialog>().single()
                assertEquals(activity.getString(R.string.login_wall_rationale_read_history),
                    wall.requireView().findViewById<TextView>(R.id.loginreqRationaleText).text.toString())
            }
            // Signing in closes the wall over the list of what was read.
            AppRunner.signIn(scenario)
            // Signing in has to remove every `LoginWallDialog`, and the list then shows the
            // article's title.
            scenario.onActivity { activity ->
                assertTrue(AppRunner.fragments(activity).none { it is LoginWallDialog })
                assertTrue(composeTexts(activity.window.decorView).toString(), composeTexts(activity.window.decorView).contains(TITLE))
            }
        }
    }

    @Test
    fun `an article bookmarked from its toolbar lists, opens from the list, and a removed one is gone`() {
        // Signs in first, before using the bookmark action from the toolbar.
        AppRunner.launch("hermes://article:a1001") { scenario ->
            AppRunner.signIn(scenario)
            scenario.onActivity { activity ->
                assertTrue(activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_bookmark, 0))
                AppRunner.settle()
                activity.router.navigateTo(activity, NavigationData("hermes://bookmarks"))
            }
            AppRunner.settle()
            scenario.onActivity { activity ->
                val root = activity.window.decorView
                assertTrue(composeTexts(root).toString(), composeTexts(root).contains(TITLE))
                // A tap on the row opens the article.
                clickable(root) { AppRunner.composeTexts(it).contains(TITLE) }.invoke()
                AppRunner.settle()
                // Opening the row has to lead to the article destination.
                assertEquals(R.id.articleFragment, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
                // Goes back to the bookmarks list to remove the entry.
                activity.router.navigateTo(activity, NavigationData("hermes://bookmarks"))
                AppRunner.settle()
                // The bookmark icon of the row removes it.
                clickable(root) { it.config.getOrNull(SemanticsProperties.ContentDescription) != null }.invoke()
                AppRunner.settle()
                assertFalse(composeTexts(root).toString(), composeTexts(root).contains(TITLE))
                // With the only bookmark gone, the list shows its empty text.
                assertTrue(composeTexts(root).toString(), composeTexts(root).contains(app.getString(R.string.empty_bookmarks)))
            }
        }
    }

    /** The tap of the first node under [root] that takes taps and matches [match]. */
    private fun clickable(root: View, match: (SemanticsNode) -> Boolean): () -> Unit {
        // Searches every Compose root, in order, and takes the first node with a click action that
        // matches. `first` throws if no node matches.
        val node = AppRunner.composeRoots(root).flatMap(AppRunner::allNodes).first { it.config.getOrNull(SemanticsActions.OnClick) != null && match(it) }
        // The node is found now but tapped only when the returned function is called.
        return { node.config[SemanticsActions.OnClick].action!!.invoke() }
    }


    /**
     * Runs the main looper's queued work before the check so the screen has drawn its content.
     */
    private fun launch(url: String, check: (MainActivity) -> Unit) {
        AppRunner.launch(url) { scenario ->
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity(check)
        }
    }
}
