/*
 * Runs the SQLite repositories against a fresh in-memory HermesDatabase and closes it after each
 * test. Tests seed rows either through the repositories or straight through the DAOs, so read
 * times, dates and empty fields can be set by hand. The cases cover bookmarks, read history,
 * replacing push topics, syncing topics with a fake backend and a tracker, media progress in the
 * coroutine and Rx repositories, and push history. Each test reads back through the public API and
 * checks order, replacement, filtering and failure behaviour on concrete rows.
 */
package com.oblera.publishing.hermes.persistance

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.oblera.publishing.hermes.core.bookmark.model.Bookmark
import com.oblera.publishing.hermes.core.events.NotificationChannelsEvent
import com.oblera.publishing.hermes.core.configuration.StreamConfig
import com.oblera.publishing.hermes.core.playback.model.MediaProgress
import com.oblera.publishing.hermes.core.playback.model.MediaType
import com.oblera.publishing.hermes.core.push.CnpPushTopicRepository
import com.oblera.publishing.hermes.persistance.media.model.MediaEntity
import com.oblera.publishing.hermes.persistance.media.repository.SQLiteMediaProgressRepository
import com.oblera.publishing.hermes.persistance.media.repository.SQLiteMediaRepository
import com.oblera.publishing.hermes.core.media.model.HermesMedia
import com.oblera.publishing.hermes.core.media.model.MediaType as HermesMediaType
import com.oblera.publishing.hermes.core.push.device.DeviceTokenProvider
import com.oblera.publishing.hermes.core.push.model.HermesPushTopic
import com.oblera.publishing.hermes.core.push.storage.RemotePushTopicStorage
import com.oblera.publishing.hermes.core.push.tracking.HermesNotificationTrackingManager
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.Event
import com.oblera.publishing.hermes.core.readhistory.model.HermesReadHistory
import com.oblera.publishing.hermes.persistance.article.model.ArticleEntity
import com.oblera.publishing.hermes.persistance.bookmark.repository.SQLiteBookmarkRepository
import com.oblera.publishing.hermes.persistance.push.model.PushNotificationEntity
import com.oblera.publishing.hermes.persistance.pushtopic.storage.SQLitePushTopicStorage
import com.oblera.publishing.hermes.persistance.readhistory.model.ReadHistoryEntity
import com.oblera.publishing.hermes.persistance.readhistory.repository.SQLiteReadHistoryRepository
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The rules the SQLite repositories decide, on the app's schema.
 */
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class RepositoryRulesTest {

    /**
     * JUnit creates a new test instance for every test method, so each test starts with its own
     * empty database.
     */
    private val db = Room.inMemoryDatabaseBuilder(
        ApplicationProvider.getApplicationContext<Application>(), HermesDatabase::class.java
    ).build()

    @After
    fun close() = db.close()

    /**
     * The published and updated dates are left null, and the title defaults to "Title <id>".
     * Passing a title lets two bookmarks of one article differ.
     */
    private fun bookmark(id: String, title: String = "Title $id") =
        Bookmark(articleId = id, title = title, published = null, updated = null)

    @Test
    fun `bookmarks keep their order, a second bookmark of one article fails, deleting an unknown id does nothing`() = runBlocking {
        val repository = SQLiteBookmarkRepository(db.bookmarkDao(), db.articleDao())
        assertEquals(emptyList<Bookmark>(), repository.bookmarks().first())
        // An id that was never bookmarked reads as false, not as a missing value.
        assertFalse(repository.articleBookmarkedFlow("a").first())

        repository.insert(bookmark("a"))
        repository.insert(bookmark("b"))
        // Bookmarks come back in the order they were inserted: a, then b.
        assertEquals(listOf("a", "b"), repository.bookmarks().first().map { it.articleId })
        assertTrue(repository.articleBookmarkedFlow("a").first())
        assertEquals(2, repository.bookmarkCount())

        // The article row is replaced before the duplicate bookmark is refused.
        assertTrue(runCatching { repository.insert(bookmark("a", "New title")) }.isFailure)
        // The refused duplicate still leaves the new title visible on bookmark a. The title shown
        // is therefore the one from the article row.
        assertEquals("New title", repository.bookmarks().first().first().title)

        // Deleting an id with no bookmark throws nothing and leaves both rows in place.
        // bookmarkDelete then removes a through the second entry point.
        repository.delete("unknown")
        repository.bookmarkDelete("a")
        assertEquals(listOf("b"), repository.bookmarks().first().map { it.articleId })
        assertFalse(repository.articleBookmarkedFlow("a").first())
    }

    @Test
    fun `read history lists the newest first, keeps the first read and filters by days`() = runBlocking {
        val repository = SQLiteReadHistoryRepository(db.readHistoryDao(), db.articleDao())
        assertEquals(emptyList<HermesReadHistory>(), repository.history())

        // Rows go straight through the DAOs so their read times can be chosen: old was read two
        // hours ago, older ten days ago. Each history row has its article row.
        val now = OffsetDateTime.now()
        db.articleDao().insert(ArticleEntity("old", "Old", null, null, null))
        db.readHistoryDao().insert(ReadHistoryEntity("old", now.minusHours(2)))
        db.articleDao().insert(ArticleEntity("older", "Older", null, null, null))
        db.readHistoryDao().insert(ReadHistoryEntity("older", now.minusDays(10)))
        // Reading "old" again keeps its first read time.
        repository.historyInsert(HermesReadHistory("old", "Old", published = null, updated = null))
        repository.historyInsert(HermesReadHistory("new", "New", published = null, updated = null))

        // Newest read first: new (now), old (two hours ago), older (ten days ago).
        assertEquals(listOf("new", "old", "older"), repository.history().map { it.articleId })
        // With a 7-day window, older (10 days ago) drops out. The result is compared as a set, so
        // its order is not checked here.
        assertEquals(setOf("new", "old"), repository.historyFromLastDays(7).map { it.articleId }.toSet())
        // The flow has no day filter, so all three rows are in it.
        assertEquals(3, repository.historyFlow().first().size)
    }

    @Test
    fun `push topics are replaced as a whole, and a failed replacement keeps the previous ones`() = runBlocking {
        // The storage gets the database itself as well as the topic DAO.
        val storage = SQLitePushTopicStorage(db, db.topicDao())
        val sport = HermesPushTopic("sport", "Sport", "Results", true)
        val news = HermesPushTopic("news", "News", "Breaking", false)

        storage.updatePushTopics(listOf(sport, news))
        // Topics read back in the order they were written.
        assertEquals(listOf(sport, news), storage.pushTopics())

        // The same id twice aborts the insert, and the transaction restores the stored topics.
        assertTrue(runCatching { storage.updatePushTopics(listOf(news, news)) }.isFailure)
        // After the failed replacement, both earlier topics are still stored, in the same order.
        assertEquals(listOf(sport, news), storage.pushTopics())

        // An empty list clears every stored topic.
        storage.updatePushTopics(emptyList())
        assertEquals(emptyList<HermesPushTopic>(), storage.pushTopics())
    }

    @Test
    fun `a push topic sync stores the backend's topics and tracks a change, a failed sync keeps the stored ones`() = runBlocking {
        val storage = SQLitePushTopicStorage(db, db.topicDao())
        // Collects every event tracked from now on, through a tracker added to Tracker's shared
        // list.
        val events = mutableListOf<Event>()
        Tracker.addTracker(object : Tracker { override fun track(event: Event) { events += event } })
        // The fake backend returns this variable. Setting it to null makes the backend throw an
        // IOException, the offline case.
        var backendTopics: List<HermesPushTopic>? = listOf(HermesPushTopic("sport", "Sport", "Results", true))
        val backend = object : RemotePushTopicStorage {
            override suspend fun updatePushTopics(deviceId: String, applicationId: String, currentTopics: List<HermesPushTopic>) =
                backendTopics ?: throw java.io.IOException("offline")
        }
        val token = object : DeviceTokenProvider { override suspend fun token() = "token" }
        // The tracking manager shares the same storage as the repository.
        val repository = CnpPushTopicRepository(storage, backend, token, "sa", HermesNotificationTrackingManager(storage))

        // The first sync returns the backend's list unchanged.
        assertEquals(backendTopics, repository.syncPushTopics())
        // The change yields one NotificationChannelsEvent listing sport with its flag set to true.
        assertEquals(listOf(NotificationChannelsEvent(listOf(NotificationChannelsEvent.Channel("sport", true)))), events)
        // The same topics again: nothing to track.
        repository.syncPushTopics()
        // The second, identical sync leaves the count at one.
        assertEquals(1, events.size)

        // Offline: the sync returns null rather than throwing, and the topics stored earlier stay.
        backendTopics = null
        assertEquals(null, repository.syncPushTopics())
        assertEquals(listOf("sport"), repository.getLocalPushTopics().map { it.id })
    }

    @Test
    fun `media progress is kept per asset, filtered by type, and a row without provider reads back with the configured one`() = runBlocking {
        // The configured provider here is svp-sa. Rows stored without a provider read back with
        // this value.
        val repository = SQLiteMediaProgressRepository(db.mediaDao(), StreamConfig("svp-sa", "SA", "main"))
        // An asset with no stored progress reads as null.
        assertEquals(null, repository.getMedia(1, "svp-sa"))

        val podcast = MediaProgress(1, MediaType.PODCAST, 30, OffsetDateTime.now(), "svp-sa", false)
        repository.insertMedia(podcast)
        // A second save of the same asset replaces the first, so the progress reads 60.
        repository.insertMedia(podcast.copy(progress = 60))
        // Inserted through the DAO so the provider can be null. Its asset id is the string "2",
        // and it is dated a day ago. The VIDEO filter below returns only this row.
        db.mediaDao().insert(MediaEntity("2", 0, 10, OffsetDateTime.now().minusDays(1), null, true))

        assertEquals(60L, repository.getMedia(1, "svp-sa")?.progress)
        // Asset ids come back as numbers, so "2" reads as 2L. Asset 1, saved now, comes before
        // asset 2, dated a day ago.
        assertEquals(listOf(1L, 2L), repository.getAllMedias().first().map { it.assetId })
        // The one video row had no provider, and it reads back with the configured svp-sa.
        assertEquals(listOf("svp-sa"), repository.getAllMedias(MediaType.VIDEO).first().map { it.provider })
        // LOOPED_VIDEO has no stored code.
        assertTrue(runCatching { repository.getAllMedias(MediaType.LOOPED_VIDEO) }.isFailure)

        // Deleting takes the whole MediaProgress value. Only asset 2 is left afterwards.
        repository.deleteMedia(podcast)
        assertEquals(listOf(2L), repository.getAllMedias().first().map { it.assetId })
    }

    @Test
    fun `the Rx media repository reads back what it stores, by type, until it is deleted`() {
        // The Rx repository sits on the same DAO. The blocking calls keep the test synchronous.
        val repository = SQLiteMediaRepository(db.mediaDao())
        val now = OffsetDateTime.now()
        val video = HermesMedia("1", HermesMediaType.VIDEO, 10, now.minusDays(1))
        val podcast = HermesMedia("2", HermesMediaType.PODCAST, 20, now)
        repository.insertMedia(video).blockingAwait()
        repository.insertMedia(podcast).blockingAwait()

        // The value read back equals the inserted one, date and type included.
        assertEquals(video, repository.getMedia("1").blockingGet())
        // Asset 2 (dated now) comes before asset 1 (a day ago). Neither insertion order nor id
        // order would give this, so the order follows the date, newest first.
        assertEquals(listOf("2", "1"), repository.getAllMedias().blockingFirst().map { it.assetId })
        assertEquals(listOf(podcast.assetId), repository.getAllMedias(HermesMediaType.PODCAST).blockingFirst().map { it.assetId })

        repository.deleteMedia(video).blockingAwait()
        // After the delete, reading asset 1 gives null.
        assertEquals(null, repository.getMedia("1").blockingGet())
    }

    @Test
    fun `push history lists the newest push first with a secure url`() = runBlocking {
        val now = OffsetDateTime.now()
        // The older push carries an http url, and the newer one https.
        db.pushDao().insert(PushNotificationEntity(notificationId = 1, title = "First", message = "m", url = "http://a.example/1", created = now.minusHours(1)))
        db.pushDao().insert(PushNotificationEntity(notificationId = 2, title = "Second", message = "m", url = "https://a.example/2", created = now))

        val pushes = SQLitePushRepository(db.pushDao()).pushes().first()
        // Notification ids read back as strings, newest created first.
        assertEquals(listOf("2", "1"), pushes.map { it.notificationId })
        // The older push's http url reads back with the https scheme.
        assertEquals("https://a.example/1", pushes[1].url)
    }
}
