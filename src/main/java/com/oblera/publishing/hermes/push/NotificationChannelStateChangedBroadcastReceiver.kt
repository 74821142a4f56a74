package com.oblera.publishing.hermes.push

import android.content.Context
import android.content.Intent
import com.oblera.publishing.hermes.push.sync.PushTopicsSyncWorkerCreator
import dagger.android.DaggerBroadcastReceiver
import javax.inject.Inject

/**
 * When the user turns a notification channel on or off in the system settings, the push topics
 * are synced again.
 */
class NotificationChannelStateChangedBroadcastReceiver : DaggerBroadcastReceiver() {

    @Inject
    internal lateinit var pushTopicsSyncWorkerCreator: PushTopicsSyncWorkerCreator

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        pushTopicsSyncWorkerCreator.enqueuePushSyncOneTimeWork()
    }
}
