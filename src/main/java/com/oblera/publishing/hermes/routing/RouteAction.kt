package com.oblera.publishing.hermes.routing

/**
 * Something a link asks the current activity to do (open the mini player, play media) rather than
 * a screen to open; the activity consumes it as a [RouteActionConsumer].
 */
interface RouteAction
