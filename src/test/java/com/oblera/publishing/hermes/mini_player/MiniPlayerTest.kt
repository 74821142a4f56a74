/*
 * Runs the main activity with the playback service started silent and checks the mini player end
 * to end: the loaded episode's texts, pause and resume from its button and from the session's
 * controller, the secured stream's URL, going on to the next episode, saved progress shown under
 * continue listening, and links whose id is not a number. launchSilent starts the service before
 * any link opens, waits until the link's media id reaches the mini player's playback state, and
 * destroys the service after the check whether it passes or not.
 */
package com.oblera.publishing.hermes.mini_player

import android.view.View
import androidx.media3.session.MediaController
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import com.oblera.publishing.hermes.persistance.HermesDatabase
import com.oblera.publishing.hermes.podcasts.section.PodcastsSectionFragment
import com.oblera.publishing.hermes.podcasts.section.PodcastsSectionViewModel
import com.oblera.publishing.hermes.podcasts.section.model.PodcastSectionStateUi
import com.oblera.publishing.hermes.podcasts.section.model.continuelistening.PodcastContinueListeningCarouselComponentState
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.new_ui.MainActivity
import com.oblera.publishing.hermes.playback.PlaybackState
import com.oblera.publishing.hermes.sa.AppRunner
import com.oblera.publishing.hermes.sa.RunningApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Duration

/** Media links play in the mini player of the main window, fed by the stub's video platform. */
class MiniPlayerTest : RunningApp() {

    @Test
    fun `an audio link plays the stub's episode and the mini player shows its show and title`() = launchSilent("hermes:audio/sa/6001") { _, miniPlayer, _ ->
        assertEquals(View.VISIBLE, miniPlayer.requireView().visibility)
        // Texts are read only from the mini player's own view, not the rest of the screen.
        val texts = AppRunner.visibleTexts(miniPlayer.requireView())
        assertTrue(texts.toString(), texts.containsAll(listOf("The Weekly Talk", "Episode 1: A bridge at last")))
    }

    @Test
    fun `the mini player's button pauses and resumes the episode, which the playback service's session commands too`() = launchSilent("hermes:audio/sa/6001") { _, miniPlayer, controller ->
        controller.play()
        settleUntil(miniPlayer) { it.isPlaying }
        val button = miniPlayer.requireView().findViewById<View>(R.id.miniPlayerPlayPause)
        button.performClick()
        settleUntil(miniPlayer) { it.isPaused }
        button.performClick()
        settleUntil(miniPlayer) { it.isPlaying }
        // Pausing through the session's controller must reach the same state the button reaches.
        controller.pause()
        settleUntil(miniPlayer) { it.isPaused }
    }

    @Test
    fun `a secured stream plays with the token the platform's token service gives for its path`() = launchSilent("hermes:audio/sa/6002") { _, miniPlayer, _ ->
        val uri = state(miniPlayer).mediaItem.localConfiguration!!.uri
        assertEquals("video.news.example", uri.host)
        // The token must hold an expiry of digits, an acl naming the stream's path and a 64
        // hex-digit hmac, joined by tildes; orEmpty turns a missing parameter into a string that
        // fails the match.
        assertTrue(uri.toString(), uri.getQueryParameter("hdnea").orEmpty().matches(Regex("exp=\\d+~acl=/6002.wav~hmac=[0-9a-f]{64}")))
    }

    /** Played to its end without audio, so that the next episode stays long enough to be seen (see [launchSilent]). */
    @Test
    fun `an episode played on its own that ends goes on with the next episode of its show`() = launchSilent("hermes:audio/sa/6001") { _, miniPlayer, controller ->
        controller.play()
        // Waits for a known, positive total before seeking, since the seek target is derived from
        // it.
        settleUntil(miniPlayer) { it.isPlaying && it.duration.total.isPositive() }
        // One second before the end, so the episode ends after about ten settle steps of 100 ms
        // and play-next moves to 6002.
        controller.seekTo(state(miniPlayer).duration.total.inWholeMilliseconds - 1000)
        settleUntil(miniPlayer) { it.mediaId == 6002L }
    }

    /** The progress saver follows the process's lifecycle, which androidx.startup's provider starts. */
    @Test
    fun `an episode played for a while keeps its progress and shows under continue listening on the podcast front`() = launchSilent("hermes:audio/sa/6001") { activity, miniPlayer, controller ->
        settleUntil(miniPlayer) { it.isPlaying && it.duration.current.inWholeSeconds >= 5 }
        controller.pause()
        settleUntil(miniPlayer) { it.isPaused }

        // Opens a second handle on the app's Room database by file name to read what the progress
        // saver wrote, and closes it right after.
        val database = Room.databaseBuilder(activity, HermesDatabase::class.java, "hermes-database").build()
        val stored = runBlocking { database.mediaDao().select("6001", "sa") }
        database.close()
        // Progress must be above zero and wasFinished false; the message shows both on failure.
        assertTrue("stored: ${stored?.progress} ${stored?.wasFinished}", stored != null && stored.progress > 0 && !stored.wasFinished)

        activity.router.navigateTo(activity, NavigationData("hermes://podcasts"))
        val deadline = System.nanoTime() + Duration.ofSeconds(60).toNanos()
        // Looks one level into child fragment managers for the podcasts section, reads its view
        // model's state only once it is Data, and returns the ids in its single continue-listening
        // carousel; null or empty means not shown yet, and singleOrNull also gives null when there
        // are several carousels.
        fun continueListening() = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<PodcastsSectionFragment>().firstOrNull()
            ?.let { (ViewModelProvider(it)[PodcastsSectionViewModel::class.java].state.value as? PodcastSectionStateUi.Data)?.components }
            ?.filterIsInstance<PodcastContinueListeningCarouselComponentState>()?.singleOrNull()?.episodes?.map { it.id }
        while (continueListening().isNullOrEmpty()) {
            assertTrue("continue listening: ${continueListening()}", System.nanoTime() < deadline)
            settle(steps = 10)
        }
        // Only 6001, the one episode played, may be listed.
        assertEquals(listOf(6001L), continueListening())
    }

    @Test
    fun `a media link whose id is no number opens no player`() = AppRunner.onMainActivity(null, ::settle) { activity ->
        for (url in listOf("hermes:miniPlayer/abc", "hermes:audio/abc", "hermes:audio/sa/abc")) {
            activity.router.navigateTo(activity, NavigationData(url))
            // Navigating must not throw, and the router must find no route action for the link.
            assertNull(url, activity.router.getRouteAction(NavigationData(url)))
        }
    }

    private fun state(miniPlayer: MiniPlayerFragment) = PlayerClock.state(miniPlayer)!!

    private fun settleUntil(miniPlayer: MiniPlayerFragment, done: (PlaybackState) -> Boolean) = PlayerClock.settleUntil(miniPlayer, done)

    private fun settle(steps: Int = 40) = PlayerClock.settle(steps)

    /**
     * Starts the app and the playback service's session with the player's audio off, then opens [url] and waits for
     * its episode: Robolectric's audio output takes any amount of audio at once, so with its audio the episode would
     * end as it loads and play-next would move on; without it, the player's clock runs as the main looper idles.
     */
    private fun launchSilent(url: String, check: (MainActivity, MiniPlayerFragment, MediaController) -> Unit) = AppRunner.onMainActivity(null, ::settle) { activity ->
        val miniPlayer = activity.supportFragmentManager.findFragmentById(R.id.miniPlayerContainer) as MiniPlayerFragment
        // Runs before the link opens, so the episode never plays with audio on.
        val service = PlayerClock.startSilent(miniPlayer)
        // Taken after startSilent, which waited five steps and needed this controller itself.
        val controller = miniPlayer.mediaControllerManager.controllerFlow.value!!
        activity.router.navigateTo(activity, NavigationData(url))
        // The media id is the link's last segment: 6002 for hermes:audio/sa/6002.
        settleUntil(miniPlayer) { it.mediaId == url.substringAfterLast('/').toLong() }
        settle(steps = 10)
        // The service is destroyed in finally even when the check fails, since the next test
        // starts a session of its own.
        try {
            check(activity, miniPlayer, controller)
        } finally {
            service.destroy()
        }
    }
}
