package com.oblera.publishing.hermes.library

import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.core.bookmark.model.HermesBookmark
import com.oblera.publishing.hermes.core.readhistory.model.HermesReadHistory
import com.oblera.publishing.hermes.new_ui.MainActivity
import com.oblera.publishing.hermes.new_ui.notifications.HermesFirebaseMessagingService
import com.oblera.publishing.hermes.persistance.HermesDatabase
import com.oblera.publishing.hermes.persistance.bookmark.repository.SQLiteBookmarkRepository
import com.oblera.publishing.hermes.persistance.readhistory.repository.SQLiteReadHistoryRepository
import com.oblera.publishing.hermes.sa.AppRunner
import com.oblera.publishing.hermes.sa.RunningApp
import com.oblera.publishing.hermes.sa.SaApp
import java.time.OffsetDateTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Push history, read history and bookmarks opened by their links in the running app, over Room. */
class LibraryScreensTest : RunningApp() {

    companion object {
        /** The texts that the Compose screens under [view] show. */
        fun composeTexts(view: View): List<String> = AppRunner.composeRoots(view).flatMap(AppRunner::composeTexts)
    }

    private val app = ApplicationProvider.getApplicationContext<SaApp>()
    private val database by lazy { Room.databaseBuilder(app, HermesDatabase::class.java, "hermes-database").build() }

    @Test
    fun `push history lists the stored pushes and the empty history says so`() {
        launch("hermes://push-history") { activity ->
            assertTrue(composeTexts(activity.window.decorView).toString(),
                composeTexts(activity.window.decorView).contains(app.getString(R.string.empty_push_history)))
        }
        val service = Robolectric.buildService(HermesFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(
            RemoteMessage.Builder("sa@fcm.example").setData(
                mapOf("id" to "9", "title" to "Derby tonight", "message" to "Kick-off at 19", "url" to "https://news.example/sport/derby"),
            ).build(),
        )
        launch("hermes://push_history") { activity ->
            assertTrue(composeTexts(activity.window.decorView).toString(), composeTexts(activity.window.decorView).contains("Derby tonight"))
        }
    }

    @Test
    fun `read history lists what was read, newest first`() {
        val history = SQLiteReadHistoryRepository(database.readHistoryDao(), database.articleDao())
        runBlocking {
            history.historyInsert(HermesReadHistory("1001", "Home side wins the derby in extra time", null, OffsetDateTime.now(), null))
            Thread.sleep(1100)
            history.historyInsert(HermesReadHistory("1002", "Storm warning for the coast tonight", null, OffsetDateTime.now(), null))
        }
        launch("hermes://read_history") { activity ->
            val texts = composeTexts(activity.window.decorView)
            assertEquals(texts.toString(), listOf("Storm warning for the coast tonight", "Home side wins the derby in extra time"),
                texts.filter { it.startsWith("Storm") || it.startsWith("Home") })
        }
    }

    @Test
    fun `a bookmarked article lists and a removed one is gone`() {
        val bookmarks = SQLiteBookmarkRepository(database.bookmarkDao(), database.articleDao())
        runBlocking {
            bookmarks.insert(HermesBookmark("1001", "Home side wins the derby in extra time", null, OffsetDateTime.now(), null))
            bookmarks.insert(HermesBookmark("1002", "Storm warning for the coast tonight", null, OffsetDateTime.now(), null))
        }
        launch("hermes://bookmarks") { activity ->
            val root = activity.window.decorView
            assertTrue(composeTexts(root).toString(), composeTexts(root).containsAll(listOf("Home side wins the derby in extra time", "Storm warning for the coast tonight")))
            // The bookmark icon of the first row removes it.
            val remove = AppRunner.composeRoots(root).flatMap(AppRunner::allNodes).first { it.config.getOrNull(SemanticsProperties.ContentDescription) != null && it.config.getOrNull(SemanticsActions.OnClick) != null }
            remove.config[SemanticsActions.OnClick].action!!.invoke()
            AppRunner.settle()
            assertFalse(composeTexts(root).toString(), composeTexts(root).contains("Home side wins the derby in extra time"))
            assertEquals(1, runBlocking { bookmarks.bookmarkCount() })
        }
    }

    private fun launch(url: String, check: (MainActivity) -> Unit) {
        AppRunner.launch(url) { scenario ->
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity(check)
        }
    }
}
