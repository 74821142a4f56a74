package com.oblera.publishing.hermes.new_ui.notifications

import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.oblera.publishing.hermes.core.pushhistory.model.HermesPush

/**
 * The brand's handler of push notifications that come from outside the app's own push service,
 * supplied to the app as a @CustomDependency.
 */
interface ExternalPushNotificationHandler {
    /**
     * Shows [message] as a notification when it is one of the brand's pushes and returns that
     * push, for the push history; null for a message it doesn't show.
     */
    fun handle(context: Context, message: RemoteMessage): HermesPush?
}
