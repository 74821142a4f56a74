/*
 * Holds the playback notification's fixed settings as injectable values, with the channel name and
 * icon given as resource ids.
 */
package com.oblera.publishing.hermes.playback.notification

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.oblera.publishing.hermes.R
import javax.inject.Inject

/** The playback notification's id, channel and small icon. */
class PlaybackNotificationConfig @Inject constructor() {
    /**
     * PlaybackService also uses this as the request code of the session activity's PendingIntent.
     */
    val notificationId: Int = 4201
    val channelId: String = "media_playback"
    @StringRes val channelName: Int = R.string.channel_name
    @DrawableRes val smallIcon: Int = R.drawable.logo
}
