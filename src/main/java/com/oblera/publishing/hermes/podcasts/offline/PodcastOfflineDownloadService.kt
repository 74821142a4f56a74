package com.oblera.publishing.hermes.podcasts.offline

import android.app.Notification
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadNotificationHelper
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.scheduler.Scheduler
import com.oblera.publishing.hermes.podcasts.R
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * Downloads podcast episodes for offline listening, in the foreground with a progress
 * notification, through the app's download manager.
 */
class PodcastOfflineDownloadService : DownloadService(
    FOREGROUND_NOTIFICATION_ID,
    DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL,
    CHANNEL_ID,
    R.string.podcast_offline_download_channel_name,
    0,
) {
    @Inject
    lateinit var podcastDownloadManager: DownloadManager

    override fun onCreate() {
        // The download manager must be there before DownloadService.onCreate asks for it.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun getDownloadManager(): DownloadManager = podcastDownloadManager

    /** Downloads wait for no requirement the platform would have to watch. */
    override fun getScheduler(): Scheduler? = null

    override fun getForegroundNotification(downloads: MutableList<Download>, notMetRequirements: Int): Notification =
        DownloadNotificationHelper(this, CHANNEL_ID).buildProgressNotification(
            this,
            R.drawable.ic_podcast_download,
            null,
            null,
            downloads,
            notMetRequirements,
        )

    private companion object {
        const val FOREGROUND_NOTIFICATION_ID = 4101
        const val CHANNEL_ID = "podcast_offline_downloads"
    }
}
