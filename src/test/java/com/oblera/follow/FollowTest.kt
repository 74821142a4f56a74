/*
 * Runs the app under Robolectric against a stub server, drives the follow flows through the UI,
 * and checks the stub's follow API over HTTP. Each test starts the main activity through launch,
 * which hands settle to AppRunner; settle runs pending work and then idles the main looper for
 * FRAMES_MS. Logged-out tests check that nothing reaches the stub and that the login dialog opens
 * LoginActivity. Signed-in tests sign in, wait for WorkManager, act, then poll relations until the
 * stub shows the change.
 */
package com.oblera.follow

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import com.oblera.account.webflows.activities.LoginActivity
import com.oblera.follow.api.model.FollowNotifications
import com.oblera.follow.followdialog.FollowDialogFragment
import com.oblera.publishing.adapter.GenericAdapter
import com.oblera.publishing.hermes.feature.article.ArticleFragment
import com.oblera.publishing.hermes.feature.article.follow.FollowedItemsComponentState
import com.oblera.publishing.hermes.feature.article.follow.topic.FollowTopicComponentState
import com.oblera.publishing.hermes.menu.MenuTest
import com.oblera.publishing.hermes.menu.menu.MenuFragment
import com.oblera.publishing.hermes.menu.menu.MenuViewModelFactory
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.login.LoginWallDialog
import com.oblera.publishing.hermes.new_ui.MainActivity
import com.oblera.publishing.hermes.newsfeed.NewsfeedFragment
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.sa.AppRunner
import com.oblera.publishing.hermes.sa.RunningApp
import com.oblera.publishing.hermes.sa.SaApp
import com.oblera.publishing.hermes.ui.common.UiFollowItem
import com.oblera.publishing.hermes.ui.common.follow.FreshFollow
import com.oblera.stubs.StubServer
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The follow dialog, opened through the follow link, against the stub's follow API. */
class FollowTest : RunningApp() {

    companion object {
        /**
         * The user the stub's follow API knows; relations and keep build their URL path and
         * request body from it.
         */
        const val USER_ID = "sdrn:login.example:user:123"
        /**
         * How long settle advances the main looper clock after each step.
         */
        const val FRAMES_MS = 500L
        /**
         * Starts unfollowed at NONE importance.
         */
        val TRAFFIC = UiFollowItem("traffic", FollowNotifications.NONE.importance, "sa", FollowContext.Article.context, "tag", "Traffic", false)
        /**
         * Same as TRAFFIC but with its own id and title, so weather() can pick out its relations.
         */
        val WEATHER = TRAFFIC.copy(id = "weather", title = "Weather")
        /**
         * The follow topic id of the stub's article a1001.
         */
        const val HARBOUR = "harbour"
        /**
         * The story id that a1001's followed items follow.
         */
        const val STORY = "harbour-bridge"
    }

    @Test
    fun `logged out, a follow from the dialog reaches neither the follow API nor the follow settings`() = launch { scenario ->
        chooseOption(scenario, TRAFFIC, option = 0)
        // Several settles give any enqueued follow work the chance to run, so the check below
        // would catch a request that went out.
        repeat(5) { settle() }
        assertTrue(relations().none { it.first == TRAFFIC.id })
        // The edit screen lists every item the device keeps as followed: nothing was kept.
        val edit = screenTexts(scenario, "hermes://followEdit")
        // The empty state's title comes from the app's resources, so the check follows the strings
        // as they stand.
        val empty = ApplicationProvider.getApplicationContext<SaApp>().getString(R.string.follow_empty_state_title)
        // Needs both the empty state and no Traffic row; the screen's texts go into the failure
        // message.
        assertTrue(edit.toString(), edit.contains(empty) && edit.none { it == "Traffic" })
    }

    @Test
    fun `signed in, a follow, a new notification level and an unfollow reach the follow API through the workers`() = launch { scenario ->
        AppRunner.signIn(scenario, ::settle)
        // The follow repository enqueues its workers in the WorkManager that the launch initializer sets up.
        AppRunner.waitFor { WorkManager.isInitialized() }
        // Option 0 on an unfollowed item follows it, and the stub should then hold one WEATHER
        // relation at ALL importance.
        chooseOption(scenario, WEATHER, option = 0)
        // Polled because the request is sent by a worker, not by the click.
        AppRunner.waitFor { weather() == listOf(FollowNotifications.ALL.importance) }
        // Signed in, the follow screens stand behind no login wall, and follow settings list the follow.
        val settings = screenTexts(scenario, "hermes://followSettings")
        assertTrue(settings.toString(), "Weather" in settings)
        // No LoginWallDialog may be among the fragments while signed in.
        scenario.onActivity { activity -> assertTrue(AppRunner.fragments(activity).none { it is LoginWallDialog }) }

        // The dialog is opened with the item as it now stands, followed at ALL, so that its
        // options apply to a followed item.
        val followed = WEATHER.copy(notificationImportanceLevel = FollowNotifications.ALL.importance, isFollowed = true)
        // Option 1 on the followed item should move it to IMPORTANT.
        chooseOption(scenario, followed, option = 1)
        AppRunner.waitFor { weather() == listOf(FollowNotifications.IMPORTANT.importance) }

        scenario.onActivity { activity ->
            openDialog(activity, followed).requireView().findViewById<android.view.View>(R.id.doNotFollow).performClick()
            settle()
            (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            settle()
        }
        // Empty means no relation with WEATHER's id is left, not just one at a lower importance.
        AppRunner.waitFor { weather().isEmpty() }
        assertTrue("Weather" !in screenTexts(scenario, "hermes://followSettings"))
    }

    @Test
    fun `signed in, add popular lists the popular topics, and following one reaches the follow API`() = launch { scenario ->
        AppRunner.signIn(scenario, ::settle)
        AppRunner.waitFor { WorkManager.isInitialized() }
        val title = ApplicationProvider.getApplicationContext<SaApp>().getString(R.string.follow_topics_title)
        // The trailing slash is part of the link the popular topics screen is opened with.
        val texts = screenTexts(scenario, "hermes://followAddPopular/")
        assertTrue(texts.toString(), title in texts)
        // Any topic's Follow button will do, since the check below only wants some relation.
        scenario.onActivity { activity -> MenuTest.clickText(activity.window.decorView, "Follow") }
        AppRunner.waitFor { relations().isNotEmpty() }
    }

    @Test
    fun `signed in, add popular asks the news API again when the reader retries after a failed load`() {
        // The news API answers the first popular-topics request with a server error.
        var failures = 1
        // Other requests get null, which leaves them to the stub's usual answers.
        val failOnce = StubServer.Handler { request ->
            if (request.path.endsWith("/topics/popular") && failures-- > 0) StubServer.Response(503, "{}") else null
        }
        @Suppress("UNCHECKED_CAST")
        val handlers = StubServer::class.java.getDeclaredField("handlers").apply { isAccessible = true }.get(server) as MutableList<StubServer.Handler>
        handlers.add(0, failOnce)
        // Removed in finally, so a failing assertion does not leave the handler installed on
        // server.
        try {
            launch { scenario ->
                AppRunner.signIn(scenario, ::settle)
                val retry = ApplicationProvider.getApplicationContext<SaApp>().getString(R.string.try_again)
                val texts = screenTexts(scenario, "hermes://followAddPopular/")
                // After the failed load the screen shows the retry text and no topic's Follow
                // button.
                assertTrue(texts.toString(), retry in texts && "Follow" !in texts)
                scenario.onActivity { activity -> MenuTest.clickText(activity.window.decorView, retry) }
                // Each poll settles and reads the visible texts again, until a topic's Follow
                // appears after the retry.
                AppRunner.waitFor {
                    settle()
                    var shown = emptyList<String>()
                    scenario.onActivity { activity -> shown = AppRunner.visibleTexts(activity.window.decorView) }
                    "Follow" in shown
                }
            }
        } finally {
            handlers.remove(failOnce)
        }
    }

    @Test
    fun `signed in, the launch sync brings the follows kept at the follow API, which the follow-context link lists`() {
        // The first launch only signs in. The follow is kept at the stub afterwards, so only the
        // second launch's sync can bring it in.
        launch { scenario -> AppRunner.signIn(scenario, ::settle) }
        keep(id = "ferries", title = "Ferries")
        launch { scenario ->
            AppRunner.waitFor { "Ferries" in screenTexts(scenario, "hermes:follow-context:article") }
        }
    }

    @Test
    fun `signed in, fresh follow tells of a followed topic's articles until the favorites feed is visited`() = launch { scenario ->
        AppRunner.signIn(scenario, ::settle)
        // Kept at the stub before the menu is opened, so the followed topic is there when fresh
        // follow is asked.
        keep(id = "football", title = "Football")
        lateinit var freshFollow: FreshFollow
        scenario.onActivity { activity ->
            activity.router.navigateTo(activity, NavigationData("hermes://menu"))
            settle()
            // The menu's view models take the fresh follow that the graph gives the menu screen.
            val menu = AppRunner.fragments(activity).filterIsInstance<MenuFragment>().single()
            // Reads the private freshFollow field of the menu screen's factory, so the test checks
            // the same instance the app uses.
            freshFollow = MenuViewModelFactory::class.java.getDeclaredField("freshFollow").apply { isAccessible = true }.get(menu.menuViewModelFactory) as FreshFollow
        }
        assertTrue(isFresh(freshFollow))
        // Records a visit directly instead of navigating to the favourites feed.
        freshFollow.updateLastFollowPageVisit()
        // Polled, since the flow can take a while to show the visit.
        AppRunner.waitFor { !isFresh(freshFollow) }
    }

    @Test
    fun `logged out, an article's follow topic asks the reader to log in and its login button opens the login`() = launch { scenario ->
        scenario.onActivity { activity ->
            articleItem<FollowTopicComponentState>(activity).findViewById<View>(R.id.toggle).performClick()
            settle()
            val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
            // The message tells this login dialog apart from others.
            assertEquals(activity.getString(R.string.follow_login_dialog_article_message), dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            settle()
            // Robolectric records the started activity instead of starting it; its component must
            // be LoginActivity.
            assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component?.className)
        }
        // Logged out, the click must not have created a HARBOUR relation.
        assertTrue(relations().none { it.first == HARBOUR })
    }

    @Test
    fun `signed in, an article's follow topic follows the topic at the follow API and unfollows it`() = launch { scenario ->
        AppRunner.signIn(scenario, ::settle)
        AppRunner.waitFor { WorkManager.isInitialized() }
        // The first toggle follows the topic.
        scenario.onActivity { activity -> articleItem<FollowTopicComponentState>(activity).findViewById<View>(R.id.toggle).performClick() }
        // The relation must carry ALL importance.
        AppRunner.waitFor { relations().contains(HARBOUR to FollowNotifications.ALL.importance) }
        // The second toggle unfollows, and no confirmation is clicked in between.
        scenario.onActivity { activity -> articleItem<FollowTopicComponentState>(activity).findViewById<View>(R.id.toggle).performClick() }
        AppRunner.waitFor { relations().none { it.first == HARBOUR } }
    }

    @Test
    fun `signed in, an article's followed items follow its story, and unfollow it once the unfollow dialog is confirmed`() = launch { scenario ->
        AppRunner.signIn(scenario, ::settle)
        AppRunner.waitFor { WorkManager.isInitialized() }
        // Follows from a freshly opened a1001.
        scenario.onActivity { activity -> MenuTest.clickText(articleItem<FollowedItemsComponentState>(activity), "Follow") }
        // Only the story's id is checked, not its importance.
        AppRunner.waitFor { relations().any { it.first == STORY } }
        // The open article's row turns to Following at once, and back to Follow once unfollowed.
        scenario.onActivity { activity ->
            settle()
            // The row now reads Following; clicking it opens the unfollow confirmation, which the
            // positive button accepts.
            MenuTest.clickText(shownItem<FollowedItemsComponentState>(activity), "Following")
            (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            settle()
        }
        AppRunner.waitFor { relations().none { it.first == STORY } }
        scenario.onActivity { activity ->
            settle()
            // The row is looked up again after the unfollow, not reused from before.
            val texts = AppRunner.visibleTexts(shownItem<FollowedItemsComponentState>(activity))
            // Exact matches against the row's texts: it must show Follow and must not show
            // Following.
            assertTrue(texts.toString(), "Follow" in texts && "Following" !in texts)
        }
    }

    @Test
    fun `signed in, the front page's follow button follows the teaser's topic at the follow API`() = launch { scenario ->
        AppRunner.signIn(scenario, ::settle)
        AppRunner.waitFor { WorkManager.isInitialized() }
        scenario.onActivity { activity ->
            // The feed sets its buttons to the login state that its follow store hands it, a while after the login.
            val feed = AppRunner.fragments(activity).filterIsInstance<NewsfeedFragment>().first()
            // followState is private, so reflection reads it to learn when the feed has taken the
            // login state.
            val followState = NewsfeedFragment::class.java.getDeclaredField("followState").apply { isAccessible = true }
            // Waits until the pair's second value is true before clicking, so the click runs with
            // the state set after sign-in.
            AppRunner.waitFor { (followState.get(feed) as Pair<*, *>?)?.second == true }
            settle()
            MenuTest.clickText(activity.window.decorView, "Follow")
        }
        AppRunner.waitFor { relations().isNotEmpty() }
    }

    @Test
    fun `logged out, the front page's follow button asks the reader to log in and its login button opens the login`() = launch { scenario ->
        val before = relations()
        scenario.onActivity { activity ->
            settle()
            MenuTest.clickText(activity.window.decorView, "Follow")
            val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
            assertEquals(activity.getString(R.string.follow_login_dialog_article_message), dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            settle()
            assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component?.className)
        }
        // The relations must be unchanged by the click.
        assertEquals(before, relations())
    }

    /** Opens the stub's article a1001 (follow topic Harbour, followed items its story and tags) and gives the view of its [T] component. */
    private inline fun <reified T> articleItem(activity: MainActivity): View {
        // A deep link to a1001; settle lets the article's list fill before the lookup.
        activity.router.navigateTo(activity, NavigationData("hermes://article:a1001"))
        settle()
        return shownItem<T>(activity)
    }

    /** The view of the shown article's [T] component. */
    private inline fun <reified T> shownItem(activity: MainActivity): View {
        // There must be exactly one ArticleFragment, or single throws.
        val list = AppRunner.fragments(activity).filterIsInstance<ArticleFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = list.adapter as GenericAdapter
        // single also fails if the article has no item of type T, or more than one.
        val position = (0 until adapter.itemCount).single { adapter.getItemAtPos(it) is T }
        // Scrolled into view first, since RecyclerView has no view holder for a position off
        // screen.
        list.scrollToPosition(position)
        settle()
        // Fails with a null pointer if the holder is still not bound after settling.
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun chooseOption(scenario: ActivityScenario<MainActivity>, item: UiFollowItem, option: Int) = scenario.onActivity { activity ->
        val options = openDialog(activity, item).requireView().findViewById<ViewGroup>(R.id.notificationOptions)
        // option is a child index in notificationOptions, in layout order.
        options.getChildAt(option).performClick()
        settle()
    }

    /** Opens the follow dialog as the follow buttons do, through the follow link. */
    private fun openDialog(activity: MainActivity, item: UiFollowItem): FollowDialogFragment {
        // Built on each call from the activity's router and the default Json.
        FollowDialogHandler(activity.router, Json).showFollowDialog(activity, item)
        settle()
        // There must be exactly one follow dialog fragment showing.
        return AppRunner.fragments(activity).filterIsInstance<FollowDialogFragment>().single()
    }


    private fun screenTexts(scenario: ActivityScenario<MainActivity>, link: String): List<String> {
        var texts = emptyList<String>()
        // onActivity runs the block on the main thread; the texts leave it through the captured
        // variable.
        scenario.onActivity { activity ->
            activity.router.navigateTo(activity, NavigationData(link))
            settle()
            texts = AppRunner.visibleTexts(activity.window.decorView)
        }
        return texts
    }

    /** What [freshFollow] tells now, asked off the main thread while the main looper runs. */
    private fun isFresh(freshFollow: FreshFollow): Boolean {
        // Runs on IO while the main looper keeps being run by the poll below.
        val answer = CoroutineScope(Dispatchers.IO).async { freshFollow.areFeedFreshFollowItemsAvailable.first() }
        AppRunner.waitFor { answer.isCompleted }
        // runBlocking only runs once the answer is complete, so await returns at once.
        return runBlocking { answer.await() }
    }

    /** Keeps a followed tag of the article context for the user at the stub's follow API, as another device would. */
    private fun keep(id: String, title: String) {
        val connection = URL("${server.url}/v1/relations").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        // The header sends the request to the stub's follow API host.
        connection.setRequestProperty("X-Stub-Host", "follow.api.example")
        connection.outputStream.use {
            // id and title go into the body raw, so they must not contain quotes or backslashes.
            it.write("""{"owner":"sa","user":{"userId":"$USER_ID"},"identity":{"type":"tag","namespace":"sa","context":"article","id":"$id"},"metadata":{"title":"$title","pushSettingValue":2}}""".toByteArray())
        }
        // Anything but 200 fails the test here, before the app is asked to sync.
        assertEquals(200, connection.responseCode)
    }

    /** The notification importance of each of the user's relations to [WEATHER] in the stub's follow API. */
    private fun weather(): List<Int> = relations().filter { it.first == WEATHER.id }.map { it.second }

    /** The user's relations as the stub's follow API keeps them: id and notification importance. */
    private fun relations(): List<Pair<String, Int>> {
        val user = URLEncoder.encode(USER_ID, "UTF-8")
        val connection = URL("${server.url}/v1/sa/users/$user/relations").openConnection() as HttpURLConnection
        connection.setRequestProperty("X-Stub-Host", "follow.api.example")
        // Every relation needs an id and an importance, or getValue throws.
        return Json.parseToJsonElement(connection.inputStream.reader().readText()).jsonArray.map {
            it.jsonObject.getValue("id").jsonPrimitive.content to it.jsonObject.getValue("importance").jsonPrimitive.int
        }
    }

    /** Lets the app settle, then runs the frames that Compose draws the new state in. */
    private fun settle() {
        // Runs the app's pending work first; idleFor then advances the main looper clock by
        // FRAMES_MS.
        AppRunner.settle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAMES_MS))
    }

    /**
     * Every test goes through here, so AppRunner always gets this class's settle.
     */
    private fun launch(test: (ActivityScenario<MainActivity>) -> Unit) = AppRunner.launch(null, ::settle, test)
}
