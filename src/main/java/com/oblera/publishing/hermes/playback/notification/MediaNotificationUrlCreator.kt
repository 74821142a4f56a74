package com.oblera.publishing.hermes.playback.notification

/** The app link that a media notification opens. */
interface MediaNotificationUrlCreator {
    fun create(mediaUrlNotificationInfo: MediaUrlNotificationInfo): String
}
