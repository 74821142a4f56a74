/*
 * Runs the real SaApp under Robolectric, with no application override, and takes the MediaReminder
 * from a PlaybackReminderReceiver that the app's injector fills in. Reminders are scheduled
 * through it, and the results are checked on Robolectric's shadow AlarmManager and
 * NotificationManager. The test fires an alarm by handing its saved intent to the receiver. The
 * stub server is closed after each test.
 */
package com.oblera.publishing.hermes.playback.upcoming

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.oblera.publishing.hermes.core.playback.model.MediaStreamType
import com.oblera.publishing.hermes.core.playback.model.MediaType
import com.oblera.publishing.hermes.new_ui.MainActivity
import com.oblera.publishing.hermes.playback.notification.MediaUrlNotificationInfo
import com.oblera.publishing.hermes.sa.SaApp
import com.oblera.stubs.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowPendingIntent

/** Reminders of upcoming media, as the app's graph gives them and as Android fires them. */
@RunWith(RobolectricTestRunner::class)
class MediaReminderTest {

    /** Started before SaApp, whose network graph reads the stub URL as it is built. */
    private val server = StubServer.startAll()
    private val app = ApplicationProvider.getApplicationContext<SaApp>()
    private val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    private val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
    /**
     * The reminder is read from the injected receiver, so the test schedules through the same
     * instance that handles the alarm.
     */
    private val receiver = PlaybackReminderReceiver().also { app.androidInjector().inject(it) }
    private val reminder = receiver.mediaReminder

    @After
    fun stop() = server.close()

    @Test
    fun `a reminder fires at the video's start as a notification that opens the video, and a cancelled one is gone`() {
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        // Without permission for exact alarms, scheduling reports ALARMING_DISABLED.
        assertEquals(MediaSchedulerState.ALARMING_DISABLED, reminder.schedule(item(7001, START)))

        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        assertEquals(MediaSchedulerState.SCHEDULED, reminder.schedule(item(7001, START)))
        assertTrue(reminder.isScheduled(MediaReminderItemId(7001, "sa")))
        // The !! fails the test if scheduling left no alarm.
        val alarm = alarms.peekNextScheduledAlarm()!!
        // The alarm fires at exactly the reminder's scheduledTimeMs.
        assertEquals(START, alarm.triggerAtTime)

        // Handing the alarm's saved intent to the receiver stands in for the system firing it.
        receiver.onReceive(app, shadowOf(alarm.operation).savedIntent)
        // single() requires exactly one notification.
        val notification = notifications.allNotifications.single()
        // The title comes from MediaReminderTextsCreator for a LIVE stream. The text is the title
        // passed to it.
        assertEquals("The live broadcast is starting", notification.extras.getString("android.title"))
        assertEquals("Match day", notification.extras.getString("android.text"))
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opens.component?.className)
        // The notification opens MainActivity with a link built from the media id and the
        // provider.
        assertEquals("video:7001?provider=sa", opens.dataString)
        // Once the reminder has fired, it no longer counts as scheduled.
        assertFalse(reminder.isScheduled(MediaReminderItemId(7001, "sa")))

        reminder.schedule(item(7002, START))
        reminder.cancel(MediaReminderItemId(7002, "sa"))
        assertFalse(reminder.isScheduled(MediaReminderItemId(7002, "sa")))
        // No alarm is left whose intent carries EXTRA_KEY "sa:7002", the provider and the id
        // joined by a colon.
        assertTrue(alarms.scheduledAlarms.none { shadowOf(it.operation).savedIntent.getStringExtra(PlaybackReminderReceiver.EXTRA_KEY) == "sa:7002" })
    }

    @Test
    fun `a reminder whose alarm a reboot cleared is not reported as scheduled`() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        assertEquals(MediaSchedulerState.SCHEDULED, reminder.schedule(item(7003, START)))

        // A reboot: the system drops every alarm and pending intent; the app's preferences stay.
        (app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancelAll()
        // Clears the pending intents Robolectric tracks. Because isScheduled then reports false,
        // it does not answer from stored preferences alone.
        ShadowPendingIntent.reset()
        assertFalse(reminder.isScheduled(MediaReminderItemId(7003, "sa")))
    }

    /**
     * A VIDEO from provider sa whose reminder texts are built for a LIVE stream titled "Match
     * day".
     */
    private fun item(id: Long, start: Long) = MediaReminderItem(
        mediaUrlNotificationInfo = MediaUrlNotificationInfo(id, MediaType.VIDEO, "sa", null),
        mediaReminderItemId = MediaReminderItemId(id, "sa"),
        scheduledTimeMs = start,
        mediaReminderTexts = MediaReminderTextsCreator(app).createMediaReminderTexts(MediaStreamType.LIVE, "Match day"),
    )

    private companion object {
        // Used as both the scheduled time and the expected trigger time.
        const val START = 4_102_444_800_000L
    }
}
