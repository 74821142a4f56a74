/*
 * Runs when a reminder's alarm fires. It builds a notification that opens the media's link in
 * MainActivity and posts it if notifications are enabled. It then clears the stored reminder and
 * tells listeners it has changed.
 */
package com.oblera.publishing.hermes.playback.upcoming

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.new_ui.MainActivity
import dagger.android.AndroidInjection
import javax.inject.Inject

/** Shows the reminder of an upcoming media when its alarm fires; the notification opens the media's link. */
class PlaybackReminderReceiver : BroadcastReceiver() {

    @Inject
    lateinit var mediaReminder: MediaReminder

    @Inject
    lateinit var mediaReminderNotifier: MediaReminderNotifier

    override fun onReceive(context: Context, intent: Intent) {
        // Injection comes first, because both fields below are lateinit and used later in this
        // method.
        AndroidInjection.inject(this, context)
        // Without a key or a URL, nothing is shown and the stored entry stays.
        val key = intent.getStringExtra(EXTRA_KEY) ?: return
        val url = intent.getStringExtra(EXTRA_URL) ?: return
        // The key's hash serves as both the request code and the notification id, so a second
        // reminder for the same media replaces the first notification.
        val contentIntent = PendingIntent.getActivity(
            context,
            key.hashCode(),
            MainActivity.getIntent(context, url),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        val notification = NotificationCompat.Builder(context, MediaReminder.CHANNEL_ID)
            .setSmallIcon(R.drawable.logo)
            .setContentTitle(intent.getStringExtra(EXTRA_TITLE))
            .setContentText(intent.getStringExtra(EXTRA_TEXT))
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .build()
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            @Suppress("MissingPermission")
            NotificationManagerCompat.from(context).notify(key.hashCode(), notification)
        }
        // This runs whether or not the notification was posted, so the reminder stops counting as
        // scheduled either way.
        mediaReminder.onReminderShown(key)
        mediaReminderNotifier.trigger()
    }

    /**
     * These keys are shared with MediaReminder, which writes the extras.
     */
    internal companion object {
        const val EXTRA_KEY = "media_reminder_key"
        const val EXTRA_URL = "media_reminder_url"
        const val EXTRA_TITLE = "media_reminder_title"
        const val EXTRA_TEXT = "media_reminder_text"
    }
}
