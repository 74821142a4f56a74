/*
 * Schedules reminders of upcoming media. schedule() makes sure the notification channel exists and
 * returns early when notifications or exact alarms are off. Otherwise it sets an exact alarm whose
 * broadcast carries the key, the link and the texts, and records the key in private preferences.
 * cancel() removes both the alarm and the entry. PlaybackReminderReceiver drops the entry through
 * onReminderShown once the alarm fires. isScheduled needs both the entry and a live PendingIntent,
 * so an entry whose alarm is gone no longer counts.
 */
package com.oblera.publishing.hermes.playback.upcoming

import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.getSystemService
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.playback.notification.MediaNotificationUrlCreator
import com.oblera.publishing.library_common_dagger.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Reminders of upcoming media: an exact alarm at the media's start time fires [PlaybackReminderReceiver], which shows a
 * notification that opens the media. The reminders set are kept on the device until they fire or are cancelled, or a
 * reboot clears their alarms.
 */
@Singleton
class MediaReminder @Inject constructor(
    @ApplicationContext private val context: Context,
    private val mediaNotificationUrlCreator: MediaNotificationUrlCreator,
) {
    /**
     * Holds one entry per reminder, under id.key, with its time; isScheduled only checks that the
     * entry exists.
     */
    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    private val alarmManager: AlarmManager = context.getSystemService()!!

    fun schedule(item: MediaReminderItem): MediaSchedulerState {
        // The channel is created before the check below so that its importance can be read.
        // Creating an existing channel again keeps the importance the user chose.
        createChannel()
        // The checks run in this order, so with both notifications and exact alarms off the result
        // is NOTIFICATION_DISABLED. Below Android 12, exact alarms need no permission check.
        if (!notificationsEnabled()) return MediaSchedulerState.NOTIFICATION_DISABLED
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            return MediaSchedulerState.ALARMING_DISABLED
        }
        val intent = reminderIntent(item.mediaReminderItemId)
            .putExtra(PlaybackReminderReceiver.EXTRA_URL, mediaNotificationUrlCreator.create(item.mediaUrlNotificationInfo))
            .putExtra(PlaybackReminderReceiver.EXTRA_TITLE, item.mediaReminderTexts.title)
            .putExtra(PlaybackReminderReceiver.EXTRA_TEXT, item.mediaReminderTexts.text)
        // RTC_WAKEUP takes wall-clock milliseconds and wakes the device. Scheduling the same id
        // again updates the same PendingIntent, which replaces the earlier alarm.
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, item.scheduledTimeMs, pendingIntent(item.mediaReminderItemId, intent))
        preferences.edit().putLong(item.mediaReminderItemId.key, item.scheduledTimeMs).apply()
        return MediaSchedulerState.SCHEDULED
    }

    fun cancel(id: MediaReminderItemId) {
        // Extras take no part in matching PendingIntents, so this intent, which carries only the
        // key, finds the alarm that schedule set.
        alarmManager.cancel(pendingIntent(id, reminderIntent(id)))
        preferences.edit().remove(id.key).apply()
    }

    /** A reboot clears the alarm but not the entry kept for it: a reminder is scheduled while its alarm stands. */
    fun isScheduled(id: MediaReminderItemId): Boolean = preferences.contains(id.key) &&
        pendingIntent(id, reminderIntent(id), PendingIntent.FLAG_NO_CREATE) != null

    /** The reminder has fired: it is no longer scheduled. */
    internal fun onReminderShown(key: String) {
        preferences.edit().remove(key).apply()
    }

    private fun notificationsEnabled(): Boolean {
        val notificationManager = NotificationManagerCompat.from(context)
        // Below Android 8 there are no channels, so the null importance passes this check.
        return notificationManager.areNotificationsEnabled() &&
            notificationManager.getNotificationChannel(CHANNEL_ID)?.importance != NotificationManager.IMPORTANCE_NONE
    }

    private fun createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService<NotificationManager>()?.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.media_reminder_channel_name), NotificationManager.IMPORTANCE_HIGH),
            )
        }
    }

    /**
     * For example, id 42 of provider abc gives the key abc:42.
     */
    private fun reminderIntent(id: MediaReminderItemId) =
        Intent(context, PlaybackReminderReceiver::class.java).putExtra(PlaybackReminderReceiver.EXTRA_KEY, id.key)

    /**
     * The key's hash is the request code, so each reminder gets its own PendingIntent.
     * FLAG_NO_CREATE makes the call return null when none exists, instead of creating one.
     */
    private fun pendingIntent(id: MediaReminderItemId, intent: Intent, flag: Int = PendingIntent.FLAG_UPDATE_CURRENT) =
        PendingIntent.getBroadcast(context, id.key.hashCode(), intent, PendingIntent.FLAG_IMMUTABLE or flag)

    companion object {
        internal const val CHANNEL_ID = "media_reminders"
        private const val PREFERENCES = "media_reminders"

        /** Android 12 and later ask the user to allow exact alarms. */
        fun navigateToExactAlarmSettings(activity: Activity) {
            // Below Android 12 nothing opens; the package URI points the settings screen at this
            // app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                activity.startActivity(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, Uri.parse("package:" + activity.packageName)))
            }
        }
    }
}
