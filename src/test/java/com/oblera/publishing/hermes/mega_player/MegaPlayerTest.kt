/*
 * Drives the main activity under Robolectric from the mini player into the mega player's dialog
 * and checks that the dialog's controls reach the session's player: pause, resume, seek, speed,
 * chapters, playlist and the article link. Every test goes through launch, which starts the
 * playback service silent, opens an audio link, waits until the mini player's playback state
 * carries that link's id, and only then hands the scenario and fragment to the test body. Views
 * and Compose texts are searched across all shown windows, top window first, because the dialog
 * and its menus live in windows of their own. All waiting advances the main looper's clock through
 * PlayerClock.
 */
package com.oblera.publishing.hermes.mega_player

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.media3.session.MediaController
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.viewpager2.widget.ViewPager2
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.core.playback.model.Media
import com.oblera.publishing.hermes.core.playback.model.MediaPlaylistMetadata
import com.oblera.publishing.hermes.feature.article.ArticleFragment
import com.oblera.publishing.hermes.feature.article.ArticleFragmentArgs
import com.oblera.publishing.hermes.mini_player.MiniPlayerFragment
import com.oblera.publishing.hermes.mini_player.PlayerClock
import com.oblera.publishing.hermes.new_ui.MainActivity
import com.oblera.publishing.hermes.playback.CurrentMediaProvider
import com.oblera.publishing.hermes.playback.PlaybackState
import com.oblera.publishing.hermes.playback.service.PlaybackService
import com.oblera.publishing.hermes.podcasts.common.listeners.PodcastPlaylistPlayButtonListenerImpl
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.sa.AppRunner
import com.oblera.publishing.hermes.sa.RunningApp
import java.time.Duration
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.android.controller.ServiceController

/** The mega player opens from the mini player and drives the player: play, pause, seek, speed, chapters, playlist, the article. */
class MegaPlayerTest : RunningApp() {

    @Test
    fun `a tap on the mini player opens the mega player, whose buttons pause, resume and seek the episode`() =
        launch("hermes:audio/sa/6001") { scenario, miniPlayer ->
            play(miniPlayer)
            openMegaPlayer(scenario, miniPlayer)
            // The message lists every text found in any window, so a failure shows what did
            // appear.
            assertTrue(texts(scenario).toString(), texts(scenario).containsAll(listOf("The Weekly Talk", "Episode 1: A bridge at last")))

            // exo_play_pause is one toggle: on a playing episode the first click pauses and the
            // second resumes, and each click is followed by a wait on the mini player's state so
            // the next click acts on the new state.
            playerButton(scenario, androidx.media3.ui.R.id.exo_play_pause).performClick()
            settleUntil(miniPlayer) { it.isPaused }
            playerButton(scenario, androidx.media3.ui.R.id.exo_play_pause).performClick()
            settleUntil(miniPlayer) { it.isPlaying }
            // The position before the jump. The clock keeps running during the waits, so the check
            // after fast-forward is a lower bound of 10 seconds, not an exact difference.
            val before = state(miniPlayer).duration.current
            playerButton(scenario, androidx.media3.ui.R.id.exo_ffwd_with_amount).performClick()
            settleUntil(miniPlayer) { it.duration.current - before >= 10.seconds() }
        }

    @Test
    fun `the speed picked in the mega player plays the episode at that speed`() =
        launch("hermes:audio/sa/6001") { scenario, miniPlayer ->
            play(miniPlayer)
            openMegaPlayer(scenario, miniPlayer)
            // The element labelled 1x is tapped first, and after it an element labelled 1.5x must
            // be on screen; click fails with NoSuchElementException if no node shows the label.
            click(scenario, "1x")
            click(scenario, "1.5x")
            // The speed is read from the session's controller, which proves the pick reached the
            // player; the text check then proves the label changed to match.
            assertEquals(1.5f, controller(miniPlayer).playbackParameters.speed)
            assertTrue(texts(scenario).toString(), texts(scenario).contains("1.5x"))
        }

    @Test
    fun `an episode's chapters list in the mega player and a chapter plays from its start`() =
        launch("hermes:audio/sa/6003") { scenario, miniPlayer ->
            play(miniPlayer)
            openMegaPlayer(scenario, miniPlayer)
            assertTrue(texts(scenario).toString(), texts(scenario).containsAll(listOf("The new studio", "Who is new this season", "Questions from listeners")))
            click(scenario, "Questions from listeners")
            // The position must fall between 20 and 28 whole seconds while playing, which fails if
            // the tap left playback near the episode's start.
            settleUntil(miniPlayer) { it.isPlaying && it.duration.current.inWholeSeconds in 20L..28L }
        }

    @Test
    fun `a playlist's episodes list in the mega player and a tap plays the one tapped`() =
        launch("hermes:audio/sa/6002") { scenario, miniPlayer ->
            val second = miniPlayer.currentMedia()
            // Opening 6001 through the router fetches its Media too; the two objects feed the
            // playlist below.
            scenario.onActivity { it.router.navigateTo(it, NavigationData("hermes:audio/sa/6001")) }
            settleUntil(miniPlayer) { it.mediaId == 6001L }
            val first = miniPlayer.currentMedia()
            scenario.onActivity {
                // Starts the playlist through the podcast play-button listener with the mini
                // player's media manager, in the order 6001 then 6002.
                PodcastPlaylistPlayButtonListenerImpl(miniPlayer.mediaManager)
                    .onPlayButtonClick(it, MediaPlaylistMetadata("pl-weekly-talk", emptyMap(), "The Weekly Talk"), listOf(first, second))
            }
            settle()
            openMegaPlayer(scenario, miniPlayer)
            // The dialog must show the playlist's title and both episode titles.
            assertTrue(texts(scenario).toString(), texts(scenario).containsAll(listOf("The Weekly Talk", first.title, second.title)))
            click(scenario, second.title)
            // Tapping the second title must switch the player to 6002.
            settleUntil(miniPlayer) { it.mediaId == 6002L }
        }

    @Test
    fun `the mega player's options open the article that a read-aloud episode reads`() =
        launch("hermes:audio/sa/7001") { scenario, miniPlayer ->
            play(miniPlayer)
            openMegaPlayer(scenario, miniPlayer)
            // megaPlayerOptionsDots is a plain View, found like the player buttons in whichever
            // window holds it.
            playerButton(scenario, R.id.megaPlayerOptionsDots).performClick()
            // The options appear in a window of their own, so the openArticle item is polled for
            // across all windows until it exists.
            scenario.awaitNotNull("the options") { activity -> windows(activity).firstNotNullOfOrNull { it.findViewById<View>(R.id.openArticle) } }.performClick()
            // Only a resumed ArticleFragment counts, so one still being added is not taken.
            val article = scenario.awaitNotNull("the article") { activity -> AppRunner.fragments(activity).filterIsInstance<ArticleFragment>().firstOrNull { it.isResumed } }
            // The fragment's navigation arguments must name article a1004 for episode 7001.
            assertEquals("a1004", ArticleFragmentArgs.fromBundle(article.requireArguments()).articleId)
        }

    /** Lets the app run until [find] finds what it looks for in the activity, failing after 60 s of real time. */
    private fun <T : Any> ActivityScenario<MainActivity>.awaitNotNull(what: String, find: (MainActivity) -> T?): T {
        // System.nanoTime is used rather than the looper's clock, since each settle step advances
        // that clock but also sleeps in real time.
        val deadline = System.nanoTime() + Duration.ofSeconds(60).toNanos()
        var found: T? = null
        while (found == null) {
            // Checked before each step, so a find that never succeeds fails with the message
            // instead of looping forever.
            assertTrue("waited for $what", System.nanoTime() < deadline)
            settle(steps = 1)
            // find runs on the main thread through onActivity; its result leaves through the
            // captured var, and the loop stops at the first non-null.
            onActivity { found = find(it) }
        }
        return found!!
    }

    /** The media the app fetched for what plays now, as the mini player's view model holds it. */
    private fun MiniPlayerFragment.currentMedia(): Media = currentMediaProvider().mediaPlaylist.value.current!!

    /**
     * Starts playback through the session's controller, then waits for the mini player's state to
     * show it playing.
     */
    private fun play(miniPlayer: MiniPlayerFragment) {
        controller(miniPlayer).play()
        settleUntil(miniPlayer) { it.isPlaying }
    }

    /**
     * startSilent has already needed this flow to hold a controller, so !! only fails if it was
     * cleared since.
     */
    private fun controller(miniPlayer: MiniPlayerFragment): MediaController = miniPlayer.mediaControllerManager.controllerFlow.value!!

    /** Taps the mini player's bar, as a reader does, and waits for the mega player's dialog. */
    private fun openMegaPlayer(scenario: ActivityScenario<MainActivity>, miniPlayer: MiniPlayerFragment) {
        // The mini player's bar is the first item view of the RecyclerView inside the ViewPager2;
        // clicking that item is what opens the dialog.
        val pager = miniPlayer.requireView().findViewById<ViewPager2>(R.id.viewPager)
        val list = pager.getChildAt(0) as RecyclerView
        list.getChildAt(0).performClick()
        // Twenty steps, 2 s of looper time, let the dialog fragment be added and shown before the
        // check.
        settle(steps = 20)
        scenario.onActivity { activity -> assertTrue(AppRunner.fragments(activity).any { it is MegaPlayerDialogFragment && it.dialog?.isShowing == true }) }
    }

    private fun playerButton(scenario: ActivityScenario<MainActivity>, id: Int): View {
        var button: View? = null
        // Windows are searched top first, so a view with this id in a dialog wins over one in the
        // activity; checkNotNull throws IllegalStateException if no window has it.
        scenario.onActivity { activity -> button = windows(activity).firstNotNullOfOrNull { it.findViewById<View>(id) } }
        return checkNotNull(button)
    }

    private fun texts(scenario: ActivityScenario<MainActivity>): List<String> {
        var texts = emptyList<String>()
        // Collects the Text of every semantics node of every Compose root in all shown windows;
        // windows without Compose add nothing.
        scenario.onActivity { activity -> texts = windows(activity).flatMap(AppRunner::composeRoots).flatMap(AppRunner::allNodes).flatMap(::nodeTexts) }
        return texts
    }

    /** Taps the Compose element that shows [label], in whichever of the app's windows it is. */
    private fun click(scenario: ActivityScenario<MainActivity>, label: String) {
        scenario.onActivity { activity ->
            var node: SemanticsNode? = windows(activity).flatMap(AppRunner::composeRoots).flatMap(AppRunner::allNodes).first { label in nodeTexts(it) }
            // A text node is often not clickable itself, so the walk climbs to the nearest
            // ancestor with an OnClick action; !! fails if none has one.
            while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
            node!!.config[SemanticsActions.OnClick].action!!()
        }
        settle(steps = 10)
    }

    /**
     * A node may carry several text pieces; a node without Text yields an empty list.
     */
    private fun nodeTexts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** Every window's root, the top one first: the dialogs', the Compose sheets' and popups', then the activity's. */
    private fun windows(activity: MainActivity): List<View> =
        AppRunner.windows().filter { it.isShown }.reversed().ifEmpty { listOf(activity.window.decorView) }




    private fun state(miniPlayer: MiniPlayerFragment): PlaybackState = PlayerClock.state(miniPlayer)!!

    /**
     * Built from text such as 10s; kotlin.time's type is spelled out because java.time.Duration is
     * imported under the same name, and the state's positions are kotlin.time values.
     */
    private fun Int.seconds() = kotlin.time.Duration.parse("${this}s")

    private fun settleUntil(miniPlayer: MiniPlayerFragment, done: (PlaybackState) -> Boolean) = PlayerClock.settleUntil(miniPlayer, done)

    /**
     * The default of 40 steps lets 4 s of looper time pass.
     */
    private fun settle(steps: Int = 40) = PlayerClock.settle(steps)

    /**
     * Starts the app and the service's session with the player's audio off, then opens [url] and waits for its episode:
     * with its audio the episode would end as it loads and play-next would move on (see MiniPlayerTest).
     */
    private fun launch(url: String, check: (ActivityScenario<MainActivity>, MiniPlayerFragment) -> Unit) {
        AppRunner.launch(null, ::settle) { scenario ->
            var miniPlayer: MiniPlayerFragment? = null
            // The mini player is taken from its container on the main thread and carried out
            // through the var.
            scenario.onActivity { activity ->
                miniPlayer = activity.supportFragmentManager.findFragmentById(R.id.miniPlayerContainer) as MiniPlayerFragment
            }
            // Kept in the field so the finally block can destroy it before the next test starts a
            // service of its own.
            service = PlayerClock.startSilent(miniPlayer!!)
            try {
                scenario.onActivity { it.router.navigateTo(it, NavigationData(url)) }
                // The wait key is the link's last path segment as a number: hermes:audio/sa/6001
                // waits for mediaId 6001.
                settleUntil(miniPlayer!!) { it.mediaId == url.substringAfterLast('/').toLong() }
                // Ten more steps, 1 s, let the screen catch up with the loaded episode before the
                // check.
                settle(steps = 10)
                check(scenario, miniPlayer!!)
            } finally {
                service?.destroy()
                service = null
            }
        }
    }

    private var service: ServiceController<PlaybackService>? = null
}

/** The mini player's view model's media provider: what plays now and the queue. */
internal fun MiniPlayerFragment.currentMediaProvider(): CurrentMediaProvider {
    // Reads the fragment's lazy viewModel through its backing field viewModel$delegate; the Lazy's
    // value creates the view model if it wasn't created yet.
    val viewModel = (MiniPlayerFragment::class.java.getDeclaredField("viewModel\$delegate").apply { isAccessible = true }.get(this) as Lazy<*>).value!!
    // The view model's private currentMediaProvider field is read the same way; either step throws
    // NoSuchFieldException if its field is renamed.
    return viewModel.javaClass.getDeclaredField("currentMediaProvider").apply { isAccessible = true }.get(viewModel) as CurrentMediaProvider
}
