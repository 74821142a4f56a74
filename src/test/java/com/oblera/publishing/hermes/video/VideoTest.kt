/*
 * Runs the whole app under Robolectric, opens video links and checks the video fragment's states.
 * It also checks the fragment's visible texts, the playback state and the stub servers' records.
 * launch waits until the fragment is no longer loading and holds data or an error, then hands the
 * fragment and its dialog window's visible texts to each check. Tests that need the player's
 * controller run a PlaybackService around their block. Geoblock tests set a system property before
 * launching and clear it in finally, so later tests run without it.
 */
package com.oblera.publishing.hermes.video

import android.os.Looper
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.oblera.publishing.hermes.core.playback.model.BlockedMediaState
import com.oblera.publishing.hermes.playback.service.PlaybackService
import com.oblera.publishing.hermes.playback.view.HermesStyledPlayerView
import com.oblera.publishing.hermes.sa.AppRunner
import com.oblera.publishing.hermes.sa.RunningApp
import com.oblera.stubs.geoblock.GeoblockStub
import com.oblera.stubs.videoads.VideoAdStub
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/** Video links open the video screen over the main window, with the stub video platform's videos. */
class VideoTest : RunningApp() {

    /**
     * The three titles come from the related list, and the playing media must be video 5001.
     */
    @Test
    fun `a video link opens the video with its title and related list and plays it after asking for its preroll`() = launch("video:5001") { fragment, texts ->
        assertTrue(texts.toString(), texts.containsAll(listOf("The harbour bridge from above", "Storm clouds over the coast", "Choir rehearsal in the cathedral")))
        assertEquals(BlockedMediaState.NONE, fragment.videoViewModel.videoDataState.value?.blockedState)
        assertEquals(5001L, runBlocking { fragment.playbackStateProvider.playbackState.first() }?.mediaId)
        // the ad server's VAST request for this phone's preroll slot, with the brand's schedule and the video's length
        val ads = server.handler(VideoAdStub::class.java).requests
        // The ad request arrives asynchronously, so the stub's record is polled until a matching
        // one appears. The same request is then picked out with first to read its tag and member.
        waitFor("the preroll's request") { ads.any { it.host == VideoAdStub.VAST_HOST && it.param("vmaxduration") == "94" } }
        val vast = ads.first { it.host == VideoAdStub.VAST_HOST && it.param("vmaxduration") == "94" }
        assertEquals("no-stavangeraftenblad-phone-other-preroll", vast.param("tag_id"))
        assertEquals("9700", vast.param("member"))
    }

    @Test
    fun `a video for subscribers shows the paywall to a reader without a subscription`() = launch("hermes://video/5006") { fragment, texts ->
        assertTrue(fragment.isPaywalled())
        assertTrue(texts.toString(), texts.containsAll(listOf("This video is for subscribers", "Log in")))
        // The check also passes when there is no playback state at all, since a null mediaId is
        // not 5006L.
        assertTrue(runBlocking { fragment.playbackStateProvider.playbackState.first() }?.mediaId != 5006L)
    }

    @Test
    fun `in picture-in-picture the video shows without its controls, and gets them back after`() = launch("video:5001") { fragment, _ ->
        val activity = fragment.requireActivity()
        // Found before the service starts. The wait below holds until the service's session gives
        // this view a player.
        val player = playerView(fragment)
        withPlaybackService {
            waitFor("the session's controller") { player.player != null }
            assertTrue(player.useController)
        // the system tells the activity as it enters and leaves picture-in-picture
            activity.onPictureInPictureModeChanged(true, activity.resources.configuration)
            // settle runs the main looper, so the fragment's reaction to the mode change is
            // applied before useController is read.
            settle()
            assertFalse(player.useController)
            activity.onPictureInPictureModeChanged(false, activity.resources.configuration)
            settle()
            assertTrue(player.useController)
        }
    }

    @Test
    fun `a video opened from the mini player hands it back as it closes`() = launch("video:5001?provider=sa&isFromMiniPlayer=true") { fragment, _ ->
        val visibility = fragment.miniPlayerVisibilityManager.visibility
        assertEquals(false, visibility.value)
        withPlaybackService {
            waitFor("the session's controller") { playerView(fragment).player != null }
            fragment.dismiss()
            waitFor("the mini player") { visibility.value == true }
        }
    }

    /**
     * Walks the dialog window's view tree breadth first, one level per step. Each level holds the
     * children of the previous level's view groups, and an empty level ends the sequence. The
     * first player view found is returned, and finding none throws NoSuchElementException.
     */
    private fun playerView(fragment: VideoFragment): HermesStyledPlayerView =
        generateSequence(listOf(fragment.dialog!!.window!!.decorView)) { views -> views.flatMap { (it as? ViewGroup)?.let { group -> (0 until group.childCount).map(group::getChildAt) }.orEmpty() }.ifEmpty { null } }
            .flatten().filterIsInstance<HermesStyledPlayerView>().first()

    /** Robolectric starts no service: the playback session's service runs for [block], as the system would run it. */
    private fun withPlaybackService(block: () -> Unit) {
        // create() runs only the service's onCreate. The finally destroys it even when the block's
        // assertions fail.
        val service = Robolectric.buildService(PlaybackService::class.java).create()
        try {
            block()
        } finally {
            // Its session's id is unique in the process: the next test's service starts another.
            service.destroy()
        }
    }

    @Test
    fun `a region-restricted video shows the geoblock state to a reader abroad`() {
        // With US as the reader's country, video 5004 must come back blocked.
        System.setProperty(GeoblockStub.COUNTRY_PROPERTY, "US")
        try {
            launch("hermes://video/5004") { fragment, texts ->
                assertEquals(BlockedMediaState.GEOBLOCK, fragment.videoViewModel.videoDataState.value?.blockedState)
                assertTrue(texts.toString(), "This video can only be watched in Norway." in texts)
                assertTrue(runBlocking { fragment.playbackStateProvider.playbackState.first() }?.mediaId != 5004L)
                // nothing to control: the screen's render leaves the blocked player without its controls
                val player = playerView(fragment)
                withPlaybackService {
                    // Waiting for the player first means the controller checks see the view after
                    // the session is attached.
                    waitFor("the session's controller") { player.player != null }
                    assertFalse(player.useController)
                    assertFalse(player.isControllerFullyVisible)
                }
            }
        } finally {
            System.clearProperty(GeoblockStub.COUNTRY_PROPERTY)
        }
    }

    @Test
    fun `the same video plays for a reader at home, and inside the EEA it is limited`() {
        // Without the property the same video has no block. With SE set, it must come back
        // EEA-limited.
        launch("hermes://video/5004") { fragment, _ ->
            assertEquals(BlockedMediaState.NONE, fragment.videoViewModel.videoDataState.value?.blockedState)
        }
        System.setProperty(GeoblockStub.COUNTRY_PROPERTY, "SE")
        try {
            launch("hermes://video/5004") { fragment, _ ->
                assertEquals(BlockedMediaState.EEA_LIMITED, fragment.videoViewModel.videoDataState.value?.blockedState)
            }
        } finally {
            System.clearProperty(GeoblockStub.COUNTRY_PROPERTY)
        }
    }

    @Test
    fun `an upcoming video shows when it starts and offers a reminder`() = launch("hermes://video/5005") { fragment, texts ->
        assertEquals(BlockedMediaState.UPCOMING, fragment.videoViewModel.videoDataState.value?.blockedState)
        // The start is formatted as HH:mm in the device's default zone. The text only has to begin
        // with "Starts " and end with that time, so whatever lies between is not checked.
        val start = DateTimeFormatter.ofPattern("HH:mm").format(Instant.ofEpochSecond(UPCOMING_START).atZone(ZoneId.systemDefault()))
        assertTrue(texts.toString(), texts.any { it.startsWith("Starts ") && it.endsWith(start) })
        assertTrue(texts.toString(), "Log in to get a reminder" in texts)
    }

    @Test
    fun `a video the platform doesn't have shows the error with its retry instead`() = launch("hermes://video/9999") { fragment, texts ->
        assertEquals(null, fragment.videoViewModel.videoDataState.value)
        assertTrue(texts.toString(), "The video could not be loaded. Tap to try again." in texts)
    }

    /**
     * Epoch seconds of the upcoming video's start as this test expects it, formatted in the check
     * above.
     */
    private val UPCOMING_START = 4102444800L

    /**
     * Launches the app at url, then settles and looks the fragment up again on each pass, since it
     * may appear only later. The loop ends once a video fragment is not loading and holds data or
     * an error, or fails after 60 seconds. Ten more settles let the screen finish rendering before
     * check runs on the main thread.
     */
    private fun launch(url: String, check: (VideoFragment, List<String>) -> Unit) {
        AppRunner.launch(url, ::settle) { scenario ->
            var fragment: VideoFragment? = null
            val deadline = System.nanoTime() + Duration.ofSeconds(60).toNanos()
            while (fragment?.videoViewModel.let { it == null || (it.videoDataState.value == null && it.videoErrorState.value == null) || it.videoLoadingState.value }) {
                assertTrue("the video screen did not load", System.nanoTime() < deadline)
                settle()
                scenario.onActivity { fragment = find(it.supportFragmentManager) }
            }
            repeat(10) { settle() }
            scenario.onActivity {
                val screen = fragment!!
                check(screen, AppRunner.visibleTexts(screen.dialog!!.window!!.decorView))
            }
        }
    }

    /**
     * Searches nested child fragment managers depth first and returns the first VideoFragment, or
     * null if none is found.
     */
    private fun find(manager: FragmentManager): VideoFragment? =
        manager.fragments.firstNotNullOfOrNull { it as? VideoFragment ?: find((it as Fragment).childFragmentManager) }

    /**
     * Polls condition with a settle between tries and fails after 60 seconds of real time, naming
     * what it waited for.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.nanoTime() + Duration.ofSeconds(60).toNanos()
        while (!condition()) {
            assertTrue("waited for $what", System.nanoTime() < deadline)
            settle()
        }
    }

    private fun settle() {
        // Moves Robolectric's main looper on by 100 ms of its own clock. The real 50 ms sleep then
        // gives work on background threads time to run between looper steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(50)
    }
}
