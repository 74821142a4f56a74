package com.oblera.publishing.hermes.video

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.oblera.publishing.hermes.core.playback.model.BlockedMediaState
import com.oblera.publishing.hermes.sa.AppRunner
import com.oblera.publishing.hermes.sa.RunningApp
import com.oblera.stubs.geoblock.GeoblockStub
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/** Video links open the video screen over the main window, with the stub video platform's videos. */
class VideoTest : RunningApp() {

    @Test
    fun `a video link opens the video with its title and related list and plays it`() = launch("video:5001") { fragment, texts ->
        assertTrue(texts.toString(), texts.containsAll(listOf("The harbour bridge from above", "Storm clouds over the coast", "Choir rehearsal in the cathedral")))
        assertEquals(BlockedMediaState.NONE, fragment.videoViewModel.videoDataState.value?.blockedState)
        assertEquals(5001L, runBlocking { fragment.playbackStateProvider.playbackState.first() }?.mediaId)
    }

    @Test
    fun `a region-restricted video shows the geoblock state to a reader abroad`() {
        System.setProperty(GeoblockStub.COUNTRY_PROPERTY, "US")
        try {
            launch("hermes://video/5004") { fragment, texts ->
                assertEquals(BlockedMediaState.GEOBLOCK, fragment.videoViewModel.videoDataState.value?.blockedState)
                assertTrue(texts.toString(), "This video is not available where you are." in texts)
                assertTrue(runBlocking { fragment.playbackStateProvider.playbackState.first() }?.mediaId != 5004L)
            }
        } finally {
            System.clearProperty(GeoblockStub.COUNTRY_PROPERTY)
        }
    }

    @Test
    fun `the same video plays for a reader at home, and inside the EEA it is limited`() {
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
        val start = DateTimeFormatter.ofPattern("HH:mm").format(Instant.ofEpochSecond(UPCOMING_START).atZone(ZoneId.systemDefault()))
        assertTrue(texts.toString(), texts.any { it.startsWith("Starts ") && it.endsWith(start) })
        assertTrue(texts.toString(), "Log in to get a reminder" in texts)
    }

    @Test
    fun `a video the platform doesn't have shows the error with its retry instead`() = launch("hermes://video/9999") { fragment, texts ->
        assertEquals(null, fragment.videoViewModel.videoDataState.value)
        assertTrue(texts.toString(), "The video could not be loaded. Tap to try again." in texts)
    }

    private val UPCOMING_START = 4102444800L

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

    private fun find(manager: FragmentManager): VideoFragment? =
        manager.fragments.firstNotNullOfOrNull { it as? VideoFragment ?: find((it as Fragment).childFragmentManager) }

    private fun settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(50)
    }
}
