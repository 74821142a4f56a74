/*
 * Checks the Room database exactly as DatabaseModule builds it for the app, running on
 * Robolectric's Android runtime. Each test gets a fresh instance from database() and closes it
 * itself. One test stores, reads back and deletes a bookmark through SQLiteBookmarkRepository. The
 * other writes an old database file by hand, then opens it with the same builder so the stored
 * push can be read back afterwards.
 */
package com.oblera.publishing.hermes.persistance

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import com.oblera.publishing.hermes.core.bookmark.model.Bookmark
import com.oblera.publishing.hermes.persistance.bookmark.repository.SQLiteBookmarkRepository
import com.oblera.publishing.hermes.persistance.di.DatabaseModule
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The database as DatabaseModule builds it for the app, with its migrations.
 */
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class HermesDatabaseTest {

    /**
     * The migration test writes its hand-made file under this context's database directory.
     */
    private val context = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Builds a new database on every call, and the caller must close it. The callback is built
     * with an empty Optional.
     */
    private fun database() = DatabaseModule.provideHermesDatabase(
        context, DatabaseModule.provideHermesDatabaseCallback(java.util.Optional.empty())
    )

    @Test
    fun `an article is bookmarked, read back and deleted`() = runBlocking {
        val db = database()
        val repository = SQLiteBookmarkRepository(db.bookmarkDao(), db.articleDao())
        // Comparing OffsetDateTime values checks the local time and the +02:00 offset, so the
        // bookmark compares equal only if the offset survives storage, not just the instant.
        val published = OffsetDateTime.parse("2024-05-01T08:30:00+02:00")
        val bookmark = Bookmark("article-1", "Title", "https://img.example/1.jpg", published, null)

        repository.insert(bookmark)
        // The read-back bookmark carries its own inserted time.
        assertEquals(listOf(bookmark), repository.bookmarks().first().map { it.copy(inserted = bookmark.inserted) })

        // The first emission after the delete must already be the empty list.
        repository.delete("article-1")
        assertEquals(emptyList<Bookmark>(), repository.bookmarks().first())
        db.close()
    }

    @Test
    fun `a version 1 database migrates to version 12 and keeps its pushes`() = runBlocking {
        // openOrCreateDatabase needs the parent directory to exist, so it is created first.
        val file = context.getDatabasePath("hermes-database").apply { parentFile?.mkdirs() }
        // use closes this raw handle before Room opens the same file.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            old.execSQL("CREATE TABLE `push` (`id` INTEGER PRIMARY KEY, `notificationId` INTEGER NOT NULL, `title` TEXT NOT NULL, `message` TEXT NOT NULL, `url` TEXT NOT NULL, `created` TEXT NOT NULL)")
            // No id is given, so SQLite assigns the INTEGER PRIMARY KEY itself. The created time
            // is stored as text with its offset.
            old.execSQL(
                "INSERT INTO `push` (`notificationId`, `title`, `message`, `url`, `created`) VALUES (?, ?, ?, ?, ?)",
                arrayOf<Any>(7, "Title", "Message", "https://a.example/7", "2024-05-01T08:30:00+02:00"),
            )
            // Setting version writes SQLite's user_version, which is the number Room compares with
            // its schema version when it opens the file.
            old.version = 1
        }

        // Opening validates every table against the version 12 schema.
        val db = database()
        // Reading the title through the repository shows that the row written under version 1 is
        // still there after opening.
        assertEquals(listOf("Title"), SQLitePushRepository(db.pushDao()).pushes().first().map { it.title })
        db.close()
    }
}
