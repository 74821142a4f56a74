package com.oblera.publishing.hermes.new_ui.notifications

/**
 * The brand's handler of push notifications that come from outside the app's own push service,
 * supplied to the app as a @CustomDependency.
 */
interface ExternalPushNotificationHandler
