package com.oblera.publishing.hermes.mini_player

import android.os.Looper
import android.view.View
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.new_ui.MainActivity
import com.oblera.publishing.hermes.sa.AppRunner
import com.oblera.publishing.hermes.sa.SaApp
import com.oblera.stubs.StubServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Media links play in the mini player of the main window, fed by the stub's video platform. */
@RunWith(RobolectricTestRunner::class)
class MiniPlayerTest {

    companion object {
        /** Started before SaApp, whose network graph reads the stub URL as it is built. */
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startStubs() {
            server = StubServer.startAll()
        }

        @AfterClass
        @JvmStatic
        fun stopStubs() = server.close()
    }

    @Test
    fun `an audio link plays the stub's episode and the mini player shows its show and title`() = launch("hermes:audio/sa/6001") { activity, miniPlayer ->
        assertEquals(View.VISIBLE, miniPlayer.requireView().visibility)
        val texts = AppRunner.visibleTexts(miniPlayer.requireView())
        assertTrue(texts.toString(), texts.containsAll(listOf("The Weekly Talk", "Episode 1: A bridge at last")))
        val state = runBlocking { miniPlayer.playbackStateProvider.playbackState.first() }
        assertEquals(6001L, state?.mediaId)
    }

    @Test
    fun `a secured stream plays with the token the platform's token service gives for its path`() = launch("hermes:audio/sa/6002") { _, miniPlayer ->
        val uri = state(miniPlayer).mediaItem.localConfiguration!!.uri
        assertEquals("video.news.example", uri.host)
        assertTrue(uri.toString(), uri.getQueryParameter("hdnea").orEmpty().matches(Regex("exp=\\d+~acl=/6002.wav~hmac=[0-9a-f]{64}")))
    }

    private fun state(miniPlayer: MiniPlayerFragment) = runBlocking { miniPlayer.playbackStateProvider.playbackState.first()!! }

    /** Lets the app's work and the player's clock run: the playback state is read every 100 ms. */
    private fun settle(steps: Int = 40) = repeat(steps) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(50)
    }

    private fun launch(url: String, check: (MainActivity, MiniPlayerFragment) -> Unit) {
        val app = ApplicationProvider.getApplicationContext<SaApp>()
        ActivityScenario.launch<MainActivity>(MainActivity.getIntent(app, url)).use { scenario ->
            settle()
            scenario.onActivity { activity ->
                check(activity, activity.supportFragmentManager.findFragmentById(R.id.miniPlayerContainer) as MiniPlayerFragment)
            }
        }
    }
}
