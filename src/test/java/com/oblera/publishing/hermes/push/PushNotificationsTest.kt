/*
 * Runs pushes through the started app: a message goes in through
 * HermesFirebaseMessagingService.onMessageReceived. The test then checks the shown notification,
 * the push history in the app's Room database, and the activity that the notification's intent
 * starts. A third case broadcasts a channel-state change and polls the stub push API until it
 * knows the device's topics. The stub servers come from RunningApp, and AppRunner.waitFor drives
 * the main looper while work that runs off the main thread finishes.
 */
package com.oblera.publishing.hermes.push

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import com.google.firebase.messaging.RemoteMessage
import com.oblera.publishing.hermes.new_ui.MainActivity
import com.oblera.publishing.hermes.new_ui.notifications.HermesFirebaseMessagingService
import com.oblera.publishing.hermes.persistance.HermesDatabase
import com.oblera.publishing.hermes.persistance.SQLitePushRepository
import com.oblera.publishing.hermes.sa.AppRunner
import com.oblera.publishing.hermes.sa.RunningApp
import com.oblera.publishing.hermes.sa.SaApp
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Pushes through the app's messaging service, the notifications' receiver and the topic sync, against the stubs. */
class PushNotificationsTest : RunningApp() {

    companion object {
        /**
         * The article that the stub serves. Opened through the router, it shows the derby headline
         * as a native article.
         */
        const val ARTICLE = "https://news.example/article/a1003"
    }

    private val app = ApplicationProvider.getApplicationContext<SaApp>()
    private val notifications = app.getSystemService(NotificationManager::class.java)

    /**
     * The notification, its history entry and the article it opens all come from a single message.
     */
    @Test
    fun `a push shows a notification in its channel, lands in the push history and opens its article`() {
        // The channels are created during the app's launch, off the main thread. A push that
        // arrived before they exist would have no channel to post into.
        AppRunner.waitFor { notifications.notificationChannels.isNotEmpty() }
        // The message names a channel the app doesn't have, and the test expects the notification
        // in "global-channel" instead.
        receive("id" to "7", "title" to "Derby tonight", "message" to "Kick-off at 19", "url" to ARTICLE, "channel" to "no-such-channel")

        // single() also asserts that exactly one notification was posted.
        val shown = shadowOf(notifications).allNotifications.single()
        assertEquals("global-channel", shown.channelId)
        val history = runBlocking { pushHistory().pushes().first() }
        assertEquals(listOf("Derby tonight" to ARTICLE), history.map { it.title to it.url })

        // The content intent is sent as the broadcast it wraps, and idling the main looper lets
        // the receiver run and start the activity.
        app.sendBroadcast(shadowOf(shown.contentIntent).savedIntent)
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component?.className)
        assertEquals(ARTICLE, opened.dataString)
        // The article's address goes through the router's look-up to the native article.
        ActivityScenario.launch<MainActivity>(opened).use { scenario ->
            AppRunner.settle()
            scenario.onActivity { assertTrue(AppRunner.visibleTexts(it.window.decorView).contains("Home side wins the derby in extra time")) }
        }
    }

    @Test
    fun `a message without an article is neither shown nor kept`() {
        // With no "url", the message is neither posted nor written to the history.
        receive("title" to "No link")
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())
        assertTrue(runBlocking { pushHistory().pushes().first() }.isEmpty())
    }

    @Test
    fun `a notification channel's change syncs the device's topics with the push API`() {
        // WorkManager is set up during the app's launch, and the topic sync needs it before the
        // broadcast comes.
        AppRunner.waitFor { WorkManager.isInitialized() }
        // Setting the package makes the broadcast reach this app's receivers.
        app.sendBroadcast(Intent(NotificationManager.ACTION_NOTIFICATION_CHANNEL_BLOCK_STATE_CHANGED).setPackage(app.packageName))
        var topics: String? = null
        // The sync reaches the stub asynchronously, so the test polls until subscriptions() stops
        // returning null.
        AppRunner.waitFor { topics = subscriptions(); topics != null }
        // The body is the failure message, so a failed check shows what the stub holds.
        assertTrue(topics, topics!!.contains("\"id\":\"breaking\"") && topics!!.contains("\"applicationId\":\"sa\""))
    }

    /**
     * create() runs the service's onCreate before the message is handed in, and the pairs become
     * the message's data map.
     */
    private fun receive(vararg data: Pair<String, String>) {
        val service = Robolectric.buildService(HermesFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("sa@fcm.example").setData(data.toMap()).build())
    }

    /**
     * A second Room handle on the app's database file, so the test reads the rows the service
     * wrote.
     */
    private fun pushHistory() = SQLitePushRepository(
        Room.databaseBuilder(app, HermesDatabase::class.java, "hermes-database").build().pushDao(),
    )

    /** The device's subscriptions as the stub's push API keeps them, null while it doesn't know the device. */
    private fun subscriptions(): String? {
        // Without a stored token the device is unknown, so the result is null and waitFor keeps
        // polling.
        val token = app.getSharedPreferences("push_registration", Context.MODE_PRIVATE).getString("token", null) ?: return null
        // The request goes to the shared stub server's URL, and the header names the push API's
        // host for it.
        val connection = URL("${server.url}/v2/devices/$token/subscriptions?applicationId=sa").openConnection() as HttpURLConnection
        connection.setRequestProperty("X-Stub-Host", "push.api.example")
        // Any status other than 200 counts as not yet known.
        return if (connection.responseCode == 200) connection.inputStream.reader().readText() else null
    }
}
