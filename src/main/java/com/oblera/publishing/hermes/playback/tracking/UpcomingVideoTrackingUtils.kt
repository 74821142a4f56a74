package com.oblera.publishing.hermes.playback.tracking

import android.content.Context
import com.oblera.publishing.hermes.playback.R
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.VideoOverlayLoginEvent
import com.oblera.publishing.hermes.tracking.model.VideoOverlayReminderEvent

/** Tracks the taps on the overlay of a video that has not started: log in, and set or cancel its reminder. */
object UpcomingVideoTrackingUtils {

    fun trackLoginEvent(context: Context, mediaId: Long) =
        Tracker.track(VideoOverlayLoginEvent(context.getString(R.string.upcoming_video_overlay_title), mediaId.toString()))

    fun trackRemindEvent(context: Context, isSet: Boolean, mediaId: Long) =
        Tracker.track(VideoOverlayReminderEvent(context.getString(R.string.upcoming_video_overlay_title), mediaId.toString(), isSet))
}
