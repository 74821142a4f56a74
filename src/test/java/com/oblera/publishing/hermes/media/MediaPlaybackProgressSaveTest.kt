/*
 * Builds a PlayerManager whose new-session listener is a MediaPlaybackProgressSave. The save runs
 * in a scope of its own supervisor job and uses trampoline schedulers and a media controller that
 * holds saved progress only for asset 1. One test checks that a session for that video reports the
 * saved position. The other counts the leaf coroutines under the job to show that clearing the
 * sessions stops their progress collectors.
 */
package com.oblera.publishing.hermes.media

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.oblera.publishing.hermes.core.media.controller.MediaController
import com.oblera.publishing.hermes.core.media.model.HermesMedia
import com.oblera.publishing.hermes.core.media.model.MediaType
import com.oblera.publishing.hermes.core.rx.SchedulerProvider
import com.oblera.publishing.stream.client.model.asset.AssetEntity
import io.oblera.svp.player.exo.manager.PlayerManager
import io.oblera.svp.player.model.Video
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers
import java.time.OffsetDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The player manager's sessions start where their video was left, and their progress is saved while they last. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MediaPlaybackProgressSaveTest {

    /**
     * Parent of every coroutine the save launches; the second test counts its leaf children.
     */
    private val applicationJob = SupervisorJob()
    /**
     * Asset 1 holds 30 000 ms of progress; any other id has none.
     */
    private val saved = mapOf("1" to HermesMedia("1", MediaType.VIDEO, 30_000L, OffsetDateTime.now()))
    private val mediaController = object : MediaController {
        // Unknown ids give an empty Maybe, not an error, so videos 2 and 3 start without saved
        // progress.
        override fun getMedia(assetId: String): Maybe<HermesMedia> = saved[assetId]?.let { Maybe.just(it) } ?: Maybe.empty()
        override fun insertMedia(hermesMedia: HermesMedia) = Completable.complete()
        override fun deleteMedia(hermesMedia: HermesMedia) = Completable.complete()
        override suspend fun getVideo(videoId: String) = null
        override suspend fun getRelatedVideos(videoId: Long) = emptyList<AssetEntity>()
    }
    private val schedulers = object : SchedulerProvider {
        // Trampoline runs Rx work on the calling thread, so the save's reads and writes happen
        // inline.
        override fun ui() = Schedulers.trampoline()
        override fun io() = Schedulers.trampoline()
    }
    /**
     * Sessions are cleared right after construction so that each test starts with none in the
     * manager.
     */
    private val manager = PlayerManager(
        ApplicationProvider.getApplicationContext<Context>(),
        emptySet(),
        onNewSessionListener = MediaPlaybackProgressSave(CoroutineScope(applicationJob), schedulers, mediaController),
    ).apply { clearAllSessions() }

    @Test
    fun `a new session of a video with saved progress starts where it was left`() {
        // Video 1's id matches the saved asset, so its session's progress should start at the
        // saved 30 000 ms.
        val session = manager[video(1), null]
        assertEquals(30_000L, settled(30_000L) { session.progress.value.first })
    }

    @Test
    fun `the progress saves of ended sessions stop collecting in the app's scope`() {
        manager[video(1), null]
        manager[video(2), null]
        // With two sessions open, the test waits until four leaf coroutines run in the app's
        // scope.
        settled(4) { applicationJob.collectors() }
        manager.clearAllSessions()
        manager[video(3), null]
        // After clearing, only the new session's collectors are left: the count drops from 4 to 2.
        assertEquals(2, settled(2) { applicationJob.collectors() })
    }

    /** [read]'s value once it is [expected], or the last one read, while the main looper runs what the sessions post. */
    private fun <T> settled(expected: T, read: () -> T): T {
        // Up to 100 rounds of idling the main looper and sleeping 20 ms, about two seconds in all.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (read() == expected) return expected
            Thread.sleep(20)
        }
        // The last value read is returned even when it never matched, so the caller's assertion
        // shows the actual value.
        return read()
    }

    /** The coroutines that run on under [this] job: its innermost children. */
    private fun Job.collectors(): Int = children.sumOf { if (it.children.none()) 1 else it.collectors() }

    /**
     * The videos differ only in their id, which also appears in the URL and the title.
     */
    private fun video(id: Int) = Video(
        url = "https://video.news.example/$id.mp4", id = id, title = "Clip $id", category = Video.Category("news", "News", null),
        flightTimes = Video.FlightTimes(0, null), assetType = Video.AssetType.VIDEO, streamType = Video.StreamType.VOD,
        indexVideoBegin = null, indexVideoEnd = null, adCampaignId = null, tags = emptyList(), duration = 60.0, series = null,
        published = null, looped = false,
    )
}
