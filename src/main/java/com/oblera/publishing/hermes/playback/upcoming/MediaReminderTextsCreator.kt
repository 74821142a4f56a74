/*
 * Builds a reminder's notification texts: a fixed title chosen by stream type, and the media's own
 * title as the body.
 */
package com.oblera.publishing.hermes.playback.upcoming

import android.content.Context
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.core.playback.model.MediaStreamType
import com.oblera.publishing.library_common_dagger.ApplicationContext
import javax.inject.Inject

/** The reminder's texts: a live broadcast starts, or a video is out. */
class MediaReminderTextsCreator @Inject constructor(@ApplicationContext private val context: Context) {

    /**
     * Only LIVE gets the live title; every other stream type gets the video title. The given title
     * becomes the text unchanged.
     */
    fun createMediaReminderTexts(streamType: MediaStreamType, title: String): MediaReminderTexts =
        MediaReminderTexts(
            title = context.getString(
                if (streamType == MediaStreamType.LIVE) R.string.media_reminder_live_title else R.string.media_reminder_video_title,
            ),
            text = title,
        )
}
