/*
 * Wires LocalDbMediaProgressStorage over SQLiteMediaProgressRepository on an in-memory
 * HermesDatabase. MediaStartPositionResolver reads from that local storage, plus a remote storage
 * built from null-answering proxies. saveProgress finishes its write on the application scope, so
 * the test polls through stored() until the expected start position appears. One 60-second
 * podcast, 6001, is saved three times, at 12 s, 55 s and 59.5 s, and each save is followed by a
 * check of the position the resolver then gives.
 */
package com.oblera.publishing.hermes.playback.progress

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.oblera.publishing.hermes.core.configuration.StreamConfig
import com.oblera.publishing.hermes.core.playback.model.BlockedMediaState
import com.oblera.publishing.hermes.core.playback.model.Media
import com.oblera.publishing.hermes.core.playback.model.MediaStartMode
import com.oblera.publishing.hermes.core.playback.model.MediaStreamType
import com.oblera.publishing.hermes.core.playback.model.MediaType
import com.oblera.publishing.hermes.coroutines.ApplicationScopeProvider
import com.oblera.publishing.hermes.persistance.HermesDatabase
import com.oblera.publishing.hermes.persistance.media.repository.SQLiteMediaProgressRepository
import com.oblera.publishing.hermes.playback.model.PodcastMediaAdditionalData
import com.oblera.publishing.hermes.playback.model.MediaDuration
import com.oblera.publishing.hermes.playback.progress.persistance.local.LocalDbMediaProgressStorage
import com.oblera.publishing.hermes.playback.progress.persistance.remote.RemoteMediaProgressStorage
import java.lang.reflect.Proxy
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Playback progress kept in the app's database, and where a media starts again from it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MediaProgressTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Lets the DAO be queried from the test thread that runBlocking runs on.
     */
    private val database = Room.inMemoryDatabaseBuilder(context, HermesDatabase::class.java).allowMainThreadQueries().build()
    private val scope = object : ApplicationScopeProvider {
        // Dispatchers.Unconfined starts launched work right away on the calling thread, until its
        // first suspension. Work that suspends can still finish later, which is why stored()
        // polls.
        override val applicationScope = CoroutineScope(Dispatchers.Unconfined)
    }
    private val local = LocalDbMediaProgressStorage(SQLiteMediaProgressRepository(database.mediaDao(), STREAM_CONFIG), scope)
    /**
     * The remote storage's collaborators all answer null.
     */
    private val resolver = MediaStartPositionResolver(local, RemoteMediaProgressStorage(none(), none(), none()))

    @Test
    fun `a media resumes where it was left, from the start once finished or near its end, and where it is asked to`() = runBlocking {
        val episode = media(6001)
        local.saveProgress(MediaProgressSave(6001, "sa", MediaType.PODCAST, true, MediaDuration(12.seconds, 60.seconds), false))
        // Saved at 12 s of 60, the media resumes at 12 000 ms.
        assertEquals(12_000L, stored(episode, 12_000L))
        // An explicitly requested start of 5 000 ms wins over the stored 12 000 ms.
        assertEquals(5_000L, resolver.resolve(episode, 5_000L))

        local.saveProgress(MediaProgressSave(6001, "sa", MediaType.PODCAST, true, MediaDuration(55.seconds, 60.seconds), false))
        // Saved at 55 s of 60, the media resumes at 50 000 ms: five seconds earlier than where it
        // stopped.
        assertEquals(50_000L, stored(episode, 50_000L))

        local.saveProgress(MediaProgressSave(6001, "sa", MediaType.PODCAST, false, MediaDuration(59.5.seconds, 60.seconds), false))
        // Saved at 59.5 s of 60, with the fourth argument false this time, the media starts again
        // from 0.
        assertEquals(0L, stored(episode, 0L))
        // A media that was never saved starts at 0.
        assertEquals(0L, resolver.resolve(media(6002), null))
    }

    /** The start position of [media] once the save that the storage writes in the background has come in. */
    private suspend fun stored(media: Media, expected: Long): Long {
        // Tries up to 100 times, 20 ms apart (about two seconds), and returns as soon as the
        // expected value appears. Otherwise one last read is returned for the caller's assertion
        // to report.
        repeat(100) { resolver.resolve(media, null).let { if (it == expected) return it }; kotlinx.coroutines.delay(20) }
        return resolver.resolve(media, null)
    }

    /**
     * The duration of 60 000 ms matches the 60 s total in the saves, and provider sa matches the
     * saves' provider.
     */
    private fun media(id: Long) = Media(
        id = id, seriesTitle = "The Weekly Talk", title = "Episode", description = null, streamUrl = "", imageUrl = null,
        published = null, updated = null, duration = 60_000, provider = "sa", streamType = MediaStreamType.VOD,
        startMode = MediaStartMode.MANUAL, mediaCategory = null, videoAccessMap = emptyMap(), mediaType = MediaType.PODCAST,
        blockedMediaState = BlockedMediaState.NONE, flightTimesStart = null, sponsorName = null, adsUri = "", isShowAds = false,
        isTokenSecured = false, ttsShareUrl = null, articleId = null, mediaTags = emptyList(),
        additionalData = PodcastMediaAdditionalData(false, emptyList()), isWatchtimeEnabled = false,
        mediaPlaylistMetadata = null, authors = emptyList(),
    )

    private inline fun <reified T> none(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    private companion object {
        /**
         * The provider is the same sa as the saved progress.
         */
        val STREAM_CONFIG = StreamConfig(provider = "sa", publisherName = "SA", mainPodcastPlaylistId = "")
    }
}
