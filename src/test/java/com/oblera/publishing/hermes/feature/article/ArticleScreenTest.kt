/*
 * Runs the whole app under Robolectric, opens articles by deep link or by tapping a front-page
 * teaser, and inspects the article fragment's list, menu, dialogs, notifications and playback.
 * Most tests go through launch, which hands the check the main activity and its current
 * ArticleFragment. Helpers scroll the list to an item so its view is bound and attached before it
 * is read. Playback checks wait on the mini player's state while idling the main looper, and the
 * video-session test reaches a view holder's player manager by reflection.
 */
package com.oblera.publishing.hermes.feature.article

import android.app.AlertDialog
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.os.PowerManager
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.AdViewProvider
import io.oblera.svp.player.exo.manager.Session
import com.oblera.publishing.article.component.video.pip.PipController
import org.robolectric.util.ReflectionHelpers
import io.oblera.svp.player.model.Ad
import java.lang.reflect.Proxy
import kotlinx.coroutines.launch
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.oblera.publishing.adapter.GenericAdapter
import com.oblera.publishing.article.component.ad.AdComponentState
import com.oblera.publishing.article.component.podcast.ArticlePodcastComponentState
import com.oblera.publishing.article.component.video.VideoComponentState
import com.oblera.publishing.article.component.tts.TtsComponentState
import com.oblera.publishing.article.component.video.looped.LoopedVideoComponentState
import com.oblera.publishing.article.component.video.geoblock.VideoGeoblockComponentState
import com.oblera.stubs.geoblock.GeoblockStub
import io.oblera.svp.player.exo.manager.service.MediaPlaybackNotificationService
import com.oblera.publishing.article.component.video.upcoming.VideoUpcomingComponentState
import com.oblera.publishing.hermes.playback.blocked.upcoming.UpcomingVideoLoginUiState
import androidx.compose.ui.platform.ComposeView
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import com.oblera.publishing.hermes.mini_player.MiniPlayerFragment
import com.oblera.publishing.article.component.url.UrlComponentState
import com.oblera.publishing.article.component.readmore.ReadMoreComponentState
import com.oblera.publishing.article.component.relatedteasers.RelatedArticleComponentState
import com.oblera.publishing.hermes.feature.article.component.paywall.PaywallComponentState
import com.oblera.publishing.hermes.new_ui.NavGraphUiDirections
import com.oblera.publishing.hermes.ui.common.extensions.navigateWithDirections
import com.oblera.publishing.hermes.sa.di.SaAppModule
import androidx.test.core.app.ApplicationProvider
import android.widget.TextView
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.feature.article.menu.BookmarkMenuItem
import com.oblera.publishing.hermes.new_ui.MainActivity
import com.oblera.publishing.hermes.sa.AppRunner
import com.oblera.publishing.hermes.sa.RunningApp
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The native article opened from a link in the running app, against the content stub. */
class ArticleScreenTest : RunningApp() {

    /**
     * Texts the tests look for in the drawn article; they must match the content served for the
     * ids used.
     */
    companion object {
        const val TITLE = "Harbour bridge opens after two years of work"
        const val LEAD = "The new footbridge links the old town with the ferry quay."
        const val BODY = "The council says the bridge will carry about four thousand people a day."
        const val DERBY = "Home side wins the derby in extra time"
    }

    @Test
    fun `a front-page teaser opens its article with its title, byline and body`() = AppRunner.onMainActivity { activity ->
        AppRunner.tappable(activity.window.decorView, DERBY)!!.performClick()
        // Lets navigation and loading finish before the fragment is read.
        AppRunner.settle()
        // The cast fails if the tap did not lead to an article.
        val texts = (activity.currentFragment() as ArticleFragment).texts()
        // Each expected text is checked with the collected list in the message, so a failure shows
        // what was drawn.
        listOf(DERBY, "By Erik Lund and Sara Holm", "The result lifts the team to third place in the table.")
            .forEach { assertTrue("$it in $texts", texts.contains(it)) }
    }

    @Test
    fun `an article's related and read-more teasers show the teased articles, and a tap opens one`() =
        launch("hermes://article:a1004") { activity, article ->
            assertTrue(article.texts().contains("Related"))
            // show scrolls to the read-more item first, so its views exist to be read.
            assertTrue(AppRunner.visibleTexts(article.show(ReadMoreComponentState::class.java)).contains("Storm warning for the coast tonight"))
            val related = article.show(RelatedArticleComponentState::class.java)
            // Filtering to TITLE and comparing with a one-item list checks that the title appears
            // exactly once in the related item.
            assertEquals(listOf(TITLE), AppRunner.visibleTexts(related).filter { it == TITLE })
            // Tapping the related item opens the teased article, whose lead the new fragment
            // shows.
            related.performClick()
            AppRunner.settle()
            assertTrue((activity.currentFragment() as ArticleFragment).texts().contains(LEAD))
        }

    @Test
    fun `a closed article shows a logged-out reader its opening, then the paywall with a login`() =
        launch("hermes://article:a1002") { activity, article ->
            val paywall = article.show(PaywallComponentState::class.java)
            // The login header takes the closed-paywall title from the app's resources.
            assertEquals(activity.getString(R.string.paywall_title_closed), paywall.findViewById<TextView>(R.id.loginHeader).text.toString())
            assertEquals(View.VISIBLE, paywall.findViewById<View>(R.id.loginButton).visibility)
            // texts() scrolls to every item, so this finds the text anywhere in the list.
            assertTrue(article.texts().contains("Storm warning for the coast tonight"))
        }

    @Test
    fun `a metered article is open while the week's free articles last, and walled once they are used`() {
        // Three of the reader's four free articles this week are read.
        val counter = SaAppModule.provideMeteredArticleCounter(ApplicationProvider.getApplicationContext())
        // Each remainingArticles call counts one article, leaving one free read for the first open
        // below.
        repeat(3) { counter.remainingArticles() }
        launch("hermes://article:a1004") { activity, article ->
            assertFalse(article.items().any { it is PaywallComponentState })
            // Opening the same article again counts a fifth metered read, which the week's limit
            // no longer allows.
            activity.navigateWithDirections(NavGraphUiDirections.actionGlobalArticle("a1004", null, null, null))
            AppRunner.settle()
            val walled = activity.currentFragment() as ArticleFragment
            // On the walled copy the paywall is the last item and the related teasers are gone.
            assertTrue(walled.items().last() is PaywallComponentState)
            assertFalse(walled.items().any { it is RelatedArticleComponentState })
        }
    }

    @Test
    fun `an article link opens the article with its title, lead and body from the stub`() =
        launch("hermes://article:a1001") { activity, article ->
            val texts = AppRunner.visibleTexts(activity.window.decorView).toMutableList()
            val list = article.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            // Scrolls to the last item so the body further down is bound and its text visible.
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            AppRunner.settle()
            texts += AppRunner.visibleTexts(activity.window.decorView)
            listOf(TITLE, LEAD, BODY).forEach { assertTrue("$it in $texts", texts.contains(it)) }

            // The bookmark follows the reader's taps; sharing sends the article's address.
            assertEquals(false, article.bookmarked())
            // The bookmark menu entry turns its item's state once the work settles.
            article.handleMenuClickEvent(R.id.menu_bookmark)
            AppRunner.settle()
            assertEquals(true, article.bookmarked())
            article.handleMenuClickEvent(R.id.menu_share)
            // The share action starts a chooser whose wrapped intent carries the article's address
            // as text.
            val chooser = shadowOf(activity).nextStartedActivity
            val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)
            // Only the ending is checked: the shared address ends in the article's id.
            assertTrue(shared, shared!!.endsWith("a1001"))
        }

    @Test
    fun `an article the stub doesn't have shows the load error with its id`() =
        launch("hermes://article:missing") { activity, article ->
            val error = article.requireView().findViewById<View>(R.id.errorView)
            assertEquals(View.VISIBLE, error.visibility)
            // The missing id appears among the visible texts.
            assertTrue(AppRunner.visibleTexts(activity.window.decorView).contains("missing"))
        }

    @Test
    fun `an article's ads and map embed are drawn as the list scrolls to them`() =
        launch("hermes://article:a1004") { _, article ->
            val list = article.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            val adapter = list.adapter as GenericAdapter
            // Picks the positions of ad and URL items from the adapter before any of them is
            // drawn.
            val drawn = (0 until adapter.itemCount).filter {
                adapter.getItemAtPos(it) is AdComponentState || adapter.getItemAtPos(it) is UrlComponentState
            }.map { position ->
                list.scrollToPosition(position)
                AppRunner.settle()
                // Pairs each item's class name with whether its view is attached after the scroll;
                // null means no view holder was bound there.
                adapter.getItemAtPos(position)!!::class.simpleName to list.findViewHolderForAdapterPosition(position)?.itemView?.isAttachedToWindow
            }
            // The netboard ad is left out of articles; the map comes as an embed.
            assertEquals(listOf("AdComponentState" to true, "EmbedComponentState" to true), drawn)
        }

    @Test
    fun `an article's video and podcast episode are drawn, and the episode's button plays it through the media manager`() =
        launch("hermes://article:a1004") { activity, article ->
            val adapter = article.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as GenericAdapter
            // Reads the video's state from the adapter without drawing it.
            val video = adapter.items().filterIsInstance<VideoComponentState>().first()
            // Media id and headline together pick out the article's video.
            assertEquals(5003L to "Choir rehearsal in the cathedral", video.media.id to video.headline)
            // Then draws it, as show asserts that its view is attached.
            article.show(VideoComponentState::class.java)

            val episode = article.show(ArticlePodcastComponentState::class.java)
            val texts = AppRunner.visibleTexts(episode)
            assertTrue(texts.toString(), texts.containsAll(listOf("The Weekly Talk", "Episode 1: A bridge at last")))
            // Marking the app exempt from battery optimisation skips the prompt on the first play,
            // which the later episode test answers instead.
            shadowOf(activity.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(activity.packageName, true)
            episode.findViewById<View>(R.id.playerButton).performClick()
            // Playback is judged by the mini player's state, not by the button.
            activity.awaitPlaying(6001L)
        }

    @Test
    fun `an article's video plays with its title in the notification, which goes when the app's task is removed`() =
        launch("hermes://article:a1004") { activity, article ->
            // The player's notification service, started and bound as the system does.
            val service = Robolectric.buildService(MediaPlaybackNotificationService::class.java).create().startCommand(0, 1).get()
            // Binding this component hands back the service's own binder, so the app talks to the
            // service created above.
            shadowOf(activity.application).setComponentNameAndServiceForBindService(
                ComponentName(activity, MediaPlaybackNotificationService::class.java), service.onBind(Intent()))
            val player = article.show(VideoComponentState::class.java).findViewById<ViewGroup>(R.id.playerView)
            // The start overlay that the player lays over the video's preview.
            player.getChildAt(player.childCount - 1).performClick()
            AppRunner.settle()
            val notifications = activity.getSystemService(NotificationManager::class.java)
            // The one active notification's title is the video's headline.
            assertEquals(listOf("Choir rehearsal in the cathedral"), notifications.activeNotifications.map { it.notification.extras.getString(Notification.EXTRA_TITLE) })

            // Called directly, as the system would when the app's task is swiped away.
            service.onTaskRemoved(null)
            AppRunner.settle()
            // No notification is left afterwards.
            assertEquals(0, notifications.activeNotifications.size)
        }

    @Test
    fun `an article's video goes fullscreen and comes back to its place in the article as it was laid out`() =
        launch("hermes://article:a1004") { _, article ->
            val player = article.show(VideoComponentState::class.java).findViewById<View>(R.id.playerView)
            // Kept to check that the player returns to this very parent and these very layout
            // params, compared by identity.
            val parent = player.parent as ViewGroup
            val params = player.layoutParams
            val button = player.findViewById<View>(R.id.exo_fullscreen)
            button.performClick()
            // While fullscreen the player view sits in a showing dialog, out of its parent in the
            // list.
            assertTrue(ShadowDialog.getLatestDialog().isShowing && player.parent !== parent)
            button.performClick()
            // Identity, not equality: the same parent and the same params object must be restored.
            assertTrue(parent === player.parent && params === player.layoutParams)
        }

    /**
     * The player manager's session of the article's video with a preroll, whose schedule the stub's server answers,
     * switched to another player as a cast player comes, started and started again, then freed as the manager frees it.
     */
    @Test
    fun `an article video's session follows the player it is switched to, keeps its ads when started again and stops once killed`() =
        launch("hermes://article:a1004") { activity, article ->
            val item = article.show(VideoComponentState::class.java)
            // The player view serves as the ad view provider that the session needs to start.
            val view = item.findViewById<View>(R.id.playerView) as AdViewProvider
            val holder = article.requireView().findViewById<RecyclerView>(R.id.recyclerView).findContainingViewHolder(item)!!
            // The holder's private pipController field is read by reflection to reach the player
            // manager.
            val manager = ReflectionHelpers.getField<PipController>(holder, "pipController").playerManager
            // Takes the video of the session already made for media 5003 and gives it a preroll
            // whose schedule comes from the server's /vmap.
            val video = manager.sessions.values.first { it.video.id == 5003L }.video
                .copy(ads = setOf(Ad(Ad.Type.Preroll, "${server.url}/vmap")))
            // Indexing the manager with the changed video gives the session the test drives.
            val session = manager[video, null]
            // Counts the session's own reads of the player's state, which its progress updates poll.
            val other = SimpleExoPlayer.Builder(activity).build()
            var polls = 0
            // The dynamic proxy passes every ExoPlayer call on to the real player, counting
            // getPlaybackState calls whose stack holds a class nested in Session.
            val switched = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ExoPlayer::class.java)) { _, method, args ->
                if (method.name == "getPlaybackState" && Throwable().stackTrace.any { it.className.startsWith("${Session::class.java.name}$") }) polls++
                method.invoke(other, *args.orEmpty())
            } as ExoPlayer
            // The session now drives the proxy rather than the player it had.
            session.switchPlayer(switched)
            // start suspends, so it runs in the activity's scope while settle drives it.
            activity.lifecycleScope.launch { session.start(view) }
            AppRunner.settle()
            assertTrue(session.isPlaying.value)
            // The preroll gives the session an ads loader on its first start.
            val adsLoader = session.adsLoader
            assertTrue(adsLoader != null)
            activity.lifecycleScope.launch { session.start(view) }
            AppRunner.settle()
            // A second start keeps the same loader instance.
            assertTrue(adsLoader === session.adsLoader)
            // After kill the session must stop reading the player's state.
            session.kill()
            AppRunner.settle()
            // The count after one settle is the baseline; a further settle must add nothing to it.
            val polled = polls
            AppRunner.settle()
            assertEquals(polled, polls)
            // The manager's sessions outlive the app (its map is static): they go as when the app's task is removed.
            manager.clearAllSessions()
        }

    @Test
    fun `an episode's first play asks to let the app play in the background, and plays after the answer`() =
        launch("hermes://article:a1004") { activity, article ->
            article.show(ArticlePodcastComponentState::class.java).findViewById<View>(R.id.playerButton).performClick()
            // The first play shows a battery-optimisation dialog, which must be open with its
            // title.
            val prompt = ShadowDialog.getLatestDialog() as AlertDialog
            assertTrue(prompt.isShowing && activity.getString(R.string.battery_optimization_title) in AppRunner.visibleTexts(prompt.window!!.decorView))
            // Answering with the negative button still leads to playback.
            prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            activity.awaitPlaying(6001L)
        }

    @Test
    fun `an article's read-aloud player shows the audio's length and plays it through the media manager`() =
        launch("hermes://article:a1004") { activity, article ->
            val player = article.show(TtsComponentState::class.java)
            val texts = AppRunner.visibleTexts(player)
            // The audio's length is shown as "1 minute".
            assertTrue(texts.toString(), texts.containsAll(listOf("Listen to the article", "1 minute")))
            shadowOf(activity.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(activity.packageName, true)
            player.findViewById<View>(R.id.ttsPlayButton).performClick()
            activity.awaitPlaying(7001L)
        }

    @Test
    fun `an article's looping video plays muted over again, and a video that has not started shows its start in place of a player`() =
        launch("hermes://article:a1004") { _, article ->
            val looped = article.show(LoopedVideoComponentState::class.java).findViewById<PlayerView>(R.id.loopedPlayerView).player!!
            // Media id "5002", repeat-all mode and volume 0 together mean the video loops muted.
            assertEquals(Triple("5002", Player.REPEAT_MODE_ALL, 0f), Triple(looped.currentMediaItem?.mediaId, looped.repeatMode, looped.volume))

            val upcoming = article.show(VideoUpcomingComponentState::class.java)
            // The video that has not started is drawn in a Compose view, not a player.
            assertTrue(upcoming is ComposeView)
            val state = (article.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as GenericAdapter).items()
                .filterIsInstance<VideoUpcomingComponentState>().single()
            // The logged-out reader is asked to log in before setting a reminder.
            assertEquals(5005L to UpcomingVideoLoginUiState.NotLoggedIn, state.mediaId to state.upcomingVideoUiState.upcomingVideoLoginUiState)
        }

    @Test
    fun `an article's region-restricted video tells a reader abroad that it can't be watched there, in place of its player`() {
        // Sets the country that the geoblock stub reads; the finally block clears it so later
        // tests are not affected.
        System.setProperty(GeoblockStub.COUNTRY_PROPERTY, "US")
        try {
            launch("hermes://article:a1004") { _, article ->
                val blocked = article.show(VideoGeoblockComponentState::class.java)
                assertTrue(AppRunner.visibleTexts(blocked).toString(), "This video can only be watched in Norway." in AppRunner.visibleTexts(blocked))
            }
        } finally {
            System.clearProperty(GeoblockStub.COUNTRY_PROPERTY)
        }
    }

    /** Scrolls the article's list to its first item of [type] and gives that item's view, drawn. */
    private fun ArticleFragment.show(type: Class<*>): View {
        val list = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = list.adapter as GenericAdapter
        // first throws when the list holds no item of that type, failing the test.
        val position = (0 until adapter.itemCount).first { type.isInstance(adapter.getItemAtPos(it)) }
        list.scrollToPosition(position)
        AppRunner.settle()
        // The view holder exists only after the scroll and settle; the check confirms its view is
        // attached.
        return list.findViewHolderForAdapterPosition(position)!!.itemView.also { assertTrue(it.isAttachedToWindow) }
    }

    /** Waits until the mini player's media manager plays [mediaId]. */
    private fun MainActivity.awaitPlaying(mediaId: Long) {
        val miniPlayer = supportFragmentManager.findFragmentById(R.id.miniPlayerContainer) as MiniPlayerFragment
        // Fails after sixty seconds rather than hanging.
        val deadline = System.nanoTime() + Duration.ofSeconds(60).toNanos()
        // Reads the current playback state once per pass; a null state or another media keeps the
        // loop waiting.
        while (runBlocking { miniPlayer.playbackStateProvider.playbackState.first() }?.mediaId != mediaId) {
            assertTrue(System.nanoTime() < deadline)
            // the player's clock runs only as the main looper idles
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Also lets real time pass between idles.
            Thread.sleep(50)
        }
    }

    private fun GenericAdapter.items() = (0 until itemCount).map { getItemAtPos(it) }

    private fun ArticleFragment.items() = (requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as GenericAdapter).items()

    /** The texts of the article's items, each scrolled to. */
    private fun ArticleFragment.texts(): List<String> {
        val list = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Scrolls to each position so it is bound, idles, then collects the visible texts; a text
        // seen at several positions appears more than once in the result.
        return (0 until list.adapter!!.itemCount).flatMap {
            list.scrollToPosition(it)
            shadowOf(Looper.getMainLooper()).idle()
            AppRunner.visibleTexts(list)
        }
    }

    /** The innermost view under [view] that takes taps and shows [text]. */
    private fun ArticleFragment.bookmarked() = getMenuItems().filterIsInstance<BookmarkMenuItem>().single().bookmarked

    /**
     * Starts the app on url and runs check with the fragment shown at that moment; the cast fails
     * if it is not an ArticleFragment.
     */
    private fun launch(url: String, check: (MainActivity, ArticleFragment) -> Unit) =
        AppRunner.onMainActivity(url) { activity -> check(activity, activity.currentFragment() as ArticleFragment) }

    /**
     * The current screen is the primary navigation fragment of the first NavHostFragment, or null
     * when there is none.
     */
    private fun MainActivity.currentFragment(): Fragment? =
        supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().firstOrNull()
            ?.childFragmentManager?.primaryNavigationFragment
}
