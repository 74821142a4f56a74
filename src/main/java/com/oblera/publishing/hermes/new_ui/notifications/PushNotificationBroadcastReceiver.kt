/*
 * Handles push notification broadcasts for the receive, open and dismiss actions. Each broadcast
 * rebuilds a PushNotification referrer from four string extras and records a PushEvent with the
 * matching action through Tracker. Opening also launches MainActivity with the notification URL,
 * passing the referrer along. The companion's getIntent builds the intent this receiver reads, so
 * its extra keys and action constants must stay in step with onReceive.
 */
package com.oblera.publishing.hermes.new_ui.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK

import com.oblera.publishing.hermes.core.events.PushEvent
import com.oblera.publishing.hermes.new_ui.MainActivity
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.Referrer.PushNotification

class PushNotificationBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // The bundle and all four extras are asserted non-null, so an intent lacking any of them
        // throws NullPointerException before anything is tracked.
        val extras = intent.extras!!
        val id = extras.getString(KEY_ID)!!
        val url = extras.getString(KEY_URL)!!
        val title = extras.getString(KEY_TITLE)!!
        val channelId = extras.getString(KEY_CHANNEL_ID)!!

        val pushReferrer = PushNotification(id, url, title, channelId)
        // An action other than the three constants matches no branch, so nothing is tracked or
        // launched.
        when (intent.action) {
            ACTION_RECEIVE -> handleActionReceive(pushReferrer)
            ACTION_OPEN -> handleActionOpen(context, pushReferrer)
            ACTION_DISMISS -> handleActionDismiss(pushReferrer)
        }
    }

    private fun handleActionReceive(pushReferrer: PushNotification) {
        val pushEvent = PushEvent(action = PushEvent.Action.Receive, pushReferrer = pushReferrer)
        Tracker.track(pushEvent)
    }

    private fun handleActionOpen(context: Context, pushReferrer: PushNotification) {
        val intent = MainActivity.getIntent(context, pushReferrer.url, pushReferrer).apply {
            // NEW_TASK is required to start an activity from a receiver's non-activity context,
            // and together with CLEAR_TASK it replaces any existing task, so the app opens fresh
            // at the URL.
            flags = FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK
        }
        // The activity is started before the open event is tracked.
        context.startActivity(intent)

        val pushEvent = PushEvent(action = PushEvent.Action.Open, pushReferrer = pushReferrer)
        Tracker.track(pushEvent)
    }

    private fun handleActionDismiss(pushReferrer: PushNotification) {
        val pushEvent = PushEvent(action = PushEvent.Action.Dismiss, pushReferrer = pushReferrer)
        Tracker.track(pushEvent)
    }

    companion object {
        const val ACTION_RECEIVE = "com.oblera.publishing.hermes.action.NOTIFICATION_RECEIVE"
        const val ACTION_OPEN = "com.oblera.publishing.hermes.action.NOTIFICATION_OPEN"
        const val ACTION_DISMISS = "com.oblera.publishing.hermes.action.NOTIFICATION_DISMISS"
        private const val KEY_ID = "id"
        private const val KEY_URL = "url"
        private const val KEY_TITLE = "title"
        private const val KEY_CHANNEL_ID = "channel_id"

        /**
         * The action passed here must be one of the ACTION constants, or onReceive ignores the
         * broadcast.
         */
        fun getIntent(
            context: Context,
            action: String,
            notificationId: String,
            notificationUrl: String,
            notificationTitle: String,
            notificationChannelId: String
        ): Intent {
            val intent = Intent(context, PushNotificationBroadcastReceiver::class.java)

            intent.putExtra(KEY_ID, notificationId)
            intent.putExtra(KEY_URL, notificationUrl)
            intent.putExtra(KEY_TITLE, notificationTitle)
            intent.putExtra(KEY_CHANNEL_ID, notificationChannelId)
            intent.action = action

            return intent
        }
    }
}
