/*
 * Turns a Firebase data message into a shown notification and a HermesPush record. handle reads
 * the message's data map and builds the push, falling back to the notification payload or the URL
 * where keys are missing. It then posts the notification, at once sends
 * PushNotificationBroadcastReceiver a receive broadcast, and returns the push. A message whose
 * data has no url key shows nothing and returns null.
 */
package com.oblera.publishing.hermes.sa

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.RemoteMessage
import com.oblera.publishing.hermes.core.pushhistory.model.HermesPush
import com.oblera.publishing.hermes.initialization.PushChannelInitializer
import com.oblera.publishing.hermes.new_ui.notifications.ExternalPushNotificationHandler
import com.oblera.publishing.hermes.new_ui.notifications.PushNotificationBroadcastReceiver

/**
 * SA's handler of push notifications from outside the app's own push service: a push names its
 * article's URL, and is shown in the channel it names where the app has that channel, else in the
 * app's global channel. Opening and dismissing it go through [PushNotificationBroadcastReceiver],
 * which also records that it was received.
 */
class SaExternalPushNotificationHandler : ExternalPushNotificationHandler {

    override fun handle(context: Context, message: RemoteMessage): HermesPush? {
        val data = message.data
        val url = data[KEY_URL] ?: return null
        val notificationManager = context.getSystemService(NotificationManager::class.java)
        // With no id key and no message id, the URL becomes the id, so two such pushes for the
        // same URL share one id and the later one replaces the earlier. A missing title or body
        // becomes an empty string. A named channel that the notification manager does not know
        // falls back to the global channel.
        val push = HermesPush(
            notificationId = data[KEY_ID] ?: message.messageId ?: url,
            title = data[KEY_TITLE] ?: message.notification?.title.orEmpty(),
            message = data[KEY_MESSAGE] ?: message.notification?.body.orEmpty(),
            rawUrl = url,
            pictureUrl = data[KEY_IMAGE],
            channelId = data[KEY_CHANNEL]?.takeIf { notificationManager.getNotificationChannel(it) != null }
                ?: PushChannelInitializer.GLOBAL_CHANNEL_ID,
        )
        // The string id's hash serves as both notification id and PendingIntent request code; for
        // example, the id "abc" gives 96354. Distinct ids can share a hash and then replace each
        // other's notification.
        val id = push.notificationId.hashCode()
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing matching PendingIntent, so a
        // repeated id carries the newest URL and title; FLAG_IMMUTABLE keeps other apps from
        // filling in the intent.
        fun action(action: String) = PendingIntent.getBroadcast(
            context,
            id,
            PushNotificationBroadcastReceiver.getIntent(context, action, push.notificationId, push.url, push.title, push.channelId),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
        val notification = NotificationCompat.Builder(context, push.channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(push.title)
            .setContentText(push.message)
            .setAutoCancel(true)
            .setContentIntent(action(PushNotificationBroadcastReceiver.ACTION_OPEN))
            .setDeleteIntent(action(PushNotificationBroadcastReceiver.ACTION_DISMISS))
            .build()
        // Posting under an id already shown replaces that notification rather than adding a second
        // one.
        NotificationManagerCompat.from(context).notify(id, notification)
        context.sendBroadcast(
            PushNotificationBroadcastReceiver.getIntent(
                context, PushNotificationBroadcastReceiver.ACTION_RECEIVE, push.notificationId, push.url, push.title, push.channelId,
            ),
        )
        return push
    }

    /**
     * Keys read from RemoteMessage.data; the url key is the only one that must be present.
     */
    private companion object {
        const val KEY_ID = "id"
        const val KEY_TITLE = "title"
        const val KEY_MESSAGE = "message"
        const val KEY_URL = "url"
        const val KEY_IMAGE = "image"
        const val KEY_CHANNEL = "channel"
    }
}
