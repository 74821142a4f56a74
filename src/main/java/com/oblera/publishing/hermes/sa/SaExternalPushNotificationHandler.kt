package com.oblera.publishing.hermes.sa

import com.oblera.publishing.hermes.new_ui.notifications.ExternalPushNotificationHandler

/** SA's handler of push notifications from outside the app's own push service. */
class SaExternalPushNotificationHandler : ExternalPushNotificationHandler
