package com.oblera.publishing.hermes.mini_player

import android.os.Looper
import android.view.View
import androidx.media3.common.C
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
import com.oblera.publishing.hermes.playback.service.PlaybackService
import com.oblera.publishing.hermes.sa.AppRunner
import com.oblera.publishing.hermes.sa.RunningApp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Media links play in the mini player of the main window, fed by the stub's video platform. */
class MiniPlayerTest : RunningApp() {

    @Test
    fun `an audio link plays the stub's episode and the mini player shows its show and title`() = launch("hermes:audio/sa/6001") { activity, miniPlayer ->
        assertEquals(View.VISIBLE, miniPlayer.requireView().visibility)
        val texts = AppRunner.visibleTexts(miniPlayer.requireView())
        assertTrue(texts.toString(), texts.containsAll(listOf("The Weekly Talk", "Episode 1: A bridge at last")))
        val state = runBlocking { miniPlayer.playbackStateProvider.playbackState.first() }
        assertEquals(6001L, state?.mediaId)
    }

    /**
     * Robolectric's audio output takes any amount of audio at once, so the episode would run to its end as soon as it
     * loads; with its audio track disabled, the player's clock runs as the main looper idles.
     */
    @Test
    fun `the mini player's button pauses and resumes the episode, which the playback service's session commands too`() = launch("hermes:audio/sa/6001") { _, miniPlayer ->
        val service = Robolectric.buildService(PlaybackService::class.java).create()
        settle(steps = 5)
        val controller = miniPlayer.mediaControllerManager.controllerFlow.value!!
        assertEquals("6001", controller.currentMediaItem?.mediaId)
        controller.trackSelectionParameters = controller.trackSelectionParameters.buildUpon().setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, true).build()
        controller.seekTo(0)
        controller.play()
        settleUntil(miniPlayer) { it.isPlaying }

        val button = miniPlayer.requireView().findViewById<View>(R.id.miniPlayerPlayPause)
        button.performClick()
        settleUntil(miniPlayer) { it.isPaused }
        button.performClick()
        settleUntil(miniPlayer) { it.isPlaying }
        controller.pause()
        settleUntil(miniPlayer) { it.isPaused }
        // Its session's id is unique in the process: the next test's service starts another.
        service.destroy()
    }

    @Test
    fun `a secured stream plays with the token the platform's token service gives for its path`() = launch("hermes:audio/sa/6002") { _, miniPlayer ->
        val uri = state(miniPlayer).mediaItem.localConfiguration!!.uri
        assertEquals("video.news.example", uri.host)
        assertTrue(uri.toString(), uri.getQueryParameter("hdnea").orEmpty().matches(Regex("exp=\\d+~acl=/6002.wav~hmac=[0-9a-f]{64}")))
    }

    /**
     * The progress saver follows the process's lifecycle, which androidx.startup's provider starts. The player's audio
     * is off before the episode starts, or it would run to its end at once, and a finished episode stays finished.
     */
    @Test
    fun `an episode played for a while keeps its progress and shows under continue listening on the podcast front`() = AppRunner.onMainActivity(null, ::settle) { activity ->
        val miniPlayer = activity.supportFragmentManager.findFragmentById(R.id.miniPlayerContainer) as MiniPlayerFragment
        val service = Robolectric.buildService(PlaybackService::class.java).create()
        settle(steps = 5)
        val controller = miniPlayer.mediaControllerManager.controllerFlow.value!!
        controller.trackSelectionParameters = controller.trackSelectionParameters.buildUpon().setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, true).build()
        activity.router.navigateTo(activity, NavigationData("hermes:audio/sa/6001"))
        settleUntil(miniPlayer) { it.mediaId == 6001L && it.isPlaying && it.duration.current.inWholeSeconds >= 5 }
        controller.pause()
        settleUntil(miniPlayer) { it.isPaused }
        service.destroy()

        val database = Room.databaseBuilder(activity, HermesDatabase::class.java, "hermes-database").build()
        val stored = runBlocking { database.mediaDao().select("6001", "sa") }
        database.close()
        assertTrue("stored: ${stored?.progress} ${stored?.wasFinished}", stored != null && stored.progress > 0 && !stored.wasFinished)

        activity.router.navigateTo(activity, NavigationData("hermes://podcasts"))
        val deadline = System.nanoTime() + Duration.ofSeconds(60).toNanos()
        fun continueListening() = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<PodcastsSectionFragment>().firstOrNull()
            ?.let { (ViewModelProvider(it)[PodcastsSectionViewModel::class.java].state.value as? PodcastSectionStateUi.Data)?.components }
            ?.filterIsInstance<PodcastContinueListeningCarouselComponentState>()?.singleOrNull()?.episodes?.map { it.id }
        while (continueListening().isNullOrEmpty()) {
            assertTrue("continue listening: ${continueListening()}", System.nanoTime() < deadline)
            settle(steps = 10)
        }
        assertEquals(listOf(6001L), continueListening())
    }

    private fun state(miniPlayer: MiniPlayerFragment) = runBlocking { miniPlayer.playbackStateProvider.playbackState.first()!! }

    /**
     * Lets the app and the player run until [done] holds of the playback state, failing after 60 s of real time: the
     * episode loads from the stub server over real sockets, which a busy machine may slow down, while the player's
     * clock only runs as the main looper idles.
     */
    private fun settleUntil(miniPlayer: MiniPlayerFragment, done: (PlaybackState) -> Boolean) {
        val deadline = System.nanoTime() + Duration.ofSeconds(60).toNanos()
        while (runBlocking { miniPlayer.playbackStateProvider.playbackState.first() }?.let(done) != true) {
            assertTrue("playback state: ${runBlocking { miniPlayer.playbackStateProvider.playbackState.first() }}", System.nanoTime() < deadline)
            settle(steps = 1)
        }
    }

    /** Lets the app's work and the player's clock run: the playback state is read every 100 ms. */
    private fun settle(steps: Int = 40) = repeat(steps) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(50)
    }

    private fun launch(url: String, check: (MainActivity, MiniPlayerFragment) -> Unit) = AppRunner.onMainActivity(url, ::settle) { activity ->
        check(activity, activity.supportFragmentManager.findFragmentById(R.id.miniPlayerContainer) as MiniPlayerFragment)
    }
}
