/*
 * Feeds player events into one Comscore StreamingAnalytics instance, keeping a playback session
 * per distinct loaded video. A Loaded event creates the session and builds content metadata, but
 * playback is only reported on the next Watch event, which sets that metadata, the start position
 * and notifyPlay together. Seeks and ad plays reuse the same analytics object: a seek marks
 * pausedOrSeeked so the next Play resumes from its position, and an ad swaps in ad metadata until
 * ad stop re-arms the Watch path to restore content metadata. The device id is fetched in the
 * background, so metadata built before it arrives carries the "*null" marker.
 */
package io.oblera.svp.player.tracker.comscore

import com.comscore.streaming.AdvertisementMetadata
import com.comscore.streaming.ContentMetadata
import com.comscore.streaming.StreamingAnalytics
import com.oblera.publishing.logger.Logger

import io.oblera.svp.player.model.Video
import io.oblera.svp.player.model.isPodcast
import io.oblera.svp.player.tracker.Event
import io.oblera.svp.player.tracker.VideoEvent
import io.oblera.svp.player.tracker.VideoTracker

import java.util.Calendar

import kotlin.math.max

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Comscore streaming tracker, reacting to player events. Values that are null or blank
 * (ex: adId/customAdId) are sent as *null instead.
 *
 * @param comscoreDeviceIdProvider The Comscore deviceId provider, resolved in a coroutine during initialization
 * @param publisherBrandName The publisher name reported in the content metadata
 * @param mediaPlayerName The media player name reported to Comscore
 * @param versionCode The media player version reported to Comscore
 * @param customLabels Custom labels to be added on every metadata, content and ad. If custom labels have the same key as comscore's
 *                     default, it overrides it (so can also be used to override).
 */
class VideoComScoreTracker(trackerScope: CoroutineScope,
                           private val comscoreDeviceIdProvider: ComscoreDeviceIdProvider,
                           private val publisherBrandName: String,
                           private val mediaPlayerName: String,
                           private val versionCode: String,
                           private val customLabels: Map<String, String>? = null) : VideoTracker {
    companion object {
        private val TAG = VideoComScoreTracker::class.simpleName!!
        /**
         * Sent in place of any null or blank value, and used as the device id until the provider
         * answers.
         */
        private const val COMSCORE_NULL = "*null"
    }

    /**
     * Null until the first Loaded event; reused for content play and as the related content of
     * every ad.
     */
    private var contentMetadata: ContentMetadata? = null
    /**
     * Compared by equality on Loaded, so loading an equal video again keeps the current session
     * and metadata.
     */
    private var currentSessionVideo: Video? = null
    /**
     * Only a seek sets this; a plain pause does not, so after a pause the Play event goes through
     * the Watch path instead.
     */
    private var pausedOrSeeked: Boolean = false
    /**
     * Copied into label maps when they are built, so maps built before the coroutine finishes keep
     * "*null" even after the id arrives.
     */
    private var deviceId: String = COMSCORE_NULL
    private val analytics = StreamingAnalytics()
    private val mmsCodeResolver = MmsCodeResolver()

    // The first watch (progress) event after a VideoLoaded event contains the correct
    // playhead that then should be used in the event, to report the correct position
    private var shouldHandleWatchEvent = true

    init {
        // Not awaited: events can arrive and build metadata before deviceId is assigned.
        trackerScope.launch(Dispatchers.Default) {
            deviceId = comscoreDeviceIdProvider.deviceId().also {
                Logger.d(TAG, "deviceId assigned, first 4 letters: ${it.take(4)}")
            }
        }
        // Player name and version are set once, before any session is created.
        analytics.setMediaPlayerName(mediaPlayerName)
        analytics.setMediaPlayerVersion(versionCode)
    }

    override fun event(event: Event) {
        // Event types not listed here, and ad event types other than Play and Stop, are ignored.
        when (event) {
            is VideoEvent.Loaded -> handleVideoLoadedEvent(event)
            is VideoEvent.Seeked -> handleVideoSeekEvent()
            is VideoEvent.Watch -> handleVideoWatchEvent(event)
            is VideoEvent.Play -> handleVideoPlayEvent(event)
            is VideoEvent.Pause -> handleVideoPauseEvent()
            is VideoEvent.Complete -> handleVideoCompleteEvent()
            is VideoEvent.AdEvent -> when (event.adEventType) {
                VideoEvent.AdEventType.Play -> handleAdPlayEvent(event)
                VideoEvent.AdEventType.Stop -> handleAdStopEvent()
                else -> {}
            }
            is VideoEvent.ActivityStop -> handleActivityStopEvent()
        }
    }

    private fun handleVideoLoadedEvent(event: VideoEvent.Loaded) {
        // For an equal video nothing happens, so the Watch flag is not re-armed here either.
        if (event.video != currentSessionVideo) {
            // We bootstrap a new playback session and create content metadata
            analytics.createPlaybackSession().also {
                Logger.d(TAG, "handleVideoLoadEvent createPlaybackSession")

            }
            shouldHandleWatchEvent = true
            currentSessionVideo = event.video
            // Built now, so it captures deviceId as it stands at load time.
            contentMetadata = buildContentMetadata(event.video)
        }
    }

    private fun handleVideoSeekEvent() {
        Logger.d(TAG, "handleVideoSeekEvent notifySeekStart")

        analytics.notifySeekStart()
        // Makes the next Play report from its own position and makes Pause events before it skip
        // notifyPause.
        pausedOrSeeked = true
    }

    private fun handleVideoPlayEvent(event: VideoEvent.Play) {
        if (pausedOrSeeked) {
            Logger.d(TAG, "handleVideoPlayEvent pausedOrSeeked, notify play")
            // Resumes at the Play event's position, e.g. a seek to 30,000 ms and then Play reports
            // startFromPosition(30000).
            analytics.startFromPosition(event.position.asMilliseconds())
            analytics.notifyPlay()
            pausedOrSeeked = false
        } else {
            // The play is not reported directly; the next Watch reports it with its playhead, e.g.
            // Watch at 42,300 ms gives setMetadata, startFromPosition(42300), notifyPlay.
            shouldHandleWatchEvent = true
        }
    }

    /**
     * Positions below 900 ms are reported as the start of the content.
     */
    private fun handleVideoWatchEvent(event: VideoEvent.Watch) {
        if (shouldHandleWatchEvent) {
            // 850 ms becomes 0, while 900 ms or more is passed unchanged.
            val timeMs = if (event.position.asMilliseconds() < 900) 0L else event.position.asMilliseconds()
            if (contentMetadata == null) {
                // Only logs; setMetadata is still called with the null value.
                Logger.e(TAG, "shouldSetContentMetadata requested but contentMetadata is null!")
            }
            // Order matters: metadata first, then position, then play, and the flag is cleared so
            // later Watch events do nothing.
            analytics.setMetadata(contentMetadata).also {
                analytics.startFromPosition(timeMs)
                analytics.notifyPlay()
                shouldHandleWatchEvent = false
                Logger.d(TAG, "handleVideoWatchEvent metadata set, notify play on position ${event.position.asMilliseconds()}")
            }
        }
    }

    private fun handleVideoPauseEvent() {
        // While a seek is pending, the pause is not sent, since notifySeekStart has already left
        // the play state.
        if (!pausedOrSeeked) {
            analytics.notifyPause().also {
                Logger.d(TAG, "handleVideoPauseEvent notifyPause")
            }
        }
    }

    private fun handleVideoCompleteEvent() {
        // Re-armed so a replay of the same video reports play again on its first Watch event.
        shouldHandleWatchEvent = true
        analytics.notifyEnd().also {
            Logger.d(TAG, "handleVideoCompleteEvent notifyEnd")

        }
    }

    /**
     * Unlike Complete, this neither re-arms the Watch flag nor clears currentSessionVideo.
     */
    private fun handleActivityStopEvent() {
        // The player has been stopped, we want to end the current play
        analytics.notifyEnd().also {
            Logger.d(TAG, "handleActivityStopEvent notifyEnd")

        }
    }

    private fun handleAdPlayEvent(adEvent: VideoEvent.AdEvent) {
        buildAdMetadata(adEvent).let {
            // Ad metadata replaces the content metadata in the session until handleAdStopEvent
            // re-arms the Watch path.
            analytics.setMetadata(it)
            analytics.startFromPosition(adEvent.position.asMilliseconds())
            analytics.notifyPlay()
        }
        Logger.d(TAG, "handleAdPlayEvent set ad metadata, notify play")
    }

    private fun handleAdStopEvent() {
        // For comscore, ad stop is the end of the play, not pause
        analytics.notifyEnd()
        // The next Watch event sets the content metadata again and reports content play from its
        // position.
        shouldHandleWatchEvent = true
        Logger.d(TAG, "handleAdStopEvent notifyEnd")
    }

    private fun buildContentMetadata(video: Video): ContentMetadata {
        return ContentMetadata.Builder()
                .mediaType(video.toContentTypeInt())
                .uniqueId(video.id.toComscoreNonNullString())
                .publisherName(publisherBrandName)
                .programTitle(video.category.title)
                .episodeTitle(video.title)
                .playlistTitle(video.title)
                .genreName("News")
                .classifyAsAudioStream(video.isPodcast())
                .apply {
                    // A negative duration is reported as length 0.
                    length(max(0L, video.duration.toLong()))
                    video.published?.let {
                        val cal = Calendar.getInstance()
                        cal.timeInMillis = it
                        // Calendar.MONTH counts from 0, hence +1: a January date gives month 1;
                        // the date uses the default time zone.
                        dateOfProduction(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH))
                    }
                    // A missing series or number becomes "*null".
                    episodeSeasonNumber(video.series?.seasonNumber.toComscoreNonNullString())
                    episodeNumber(video.series?.episodeNumber.toComscoreNonNullString())
                }
                .customLabels(buildContentCustomLabels(video))
                .build()
    }

    private fun buildContentCustomLabels(video: Video): Map<String, String> {
        // mms_auto is "yes" only for AUTO or SILENT start modes; customLabels are added last, so
        // equal keys override these defaults.
        return mutableMapOf("mms_deviceid" to deviceId,
                "mms_auto" to
                if (setOf(Video.StartMode.AUTO, Video.StartMode.SILENT).contains(video.startMode)) "yes" else "no",
                "mms_tid" to video.id.toString()).also { it.putAll(customLabels ?: mapOf()) }
    }

    private fun buildAdMetadata(adEvent: VideoEvent.AdEvent): AdvertisementMetadata {
        if(contentMetadata == null) {
            Logger.e(TAG, "buildAdMetadata requested but contentMetadata is null!")
        }
        Logger.d(TAG, "builidngAdMetadata from $adEvent")
        // A null ad duration is reported as length 0; related content may be null if no video was
        // loaded.
        return AdvertisementMetadata.Builder()
                .relatedContentMetadata(contentMetadata)
                .mediaType(adEvent.adType.toAdvertisementTypeInt())
                .length(adEvent.duration?.asMilliseconds() ?: 0L)
                .customLabels(buildAdCustomLabels(adEvent))
                .build()
    }

    private fun buildAdCustomLabels(adEvent: VideoEvent.AdEvent): Map<String, String> {
        // A null or blank code marks the ad as programmatic ("yes") and sends "*null" as
        // mms_customadid.
        val mmsCode = mmsCodeResolver.resolveMmsCode(adEvent.vmapDocument)

        // The title id comes from the ad event's own video, not from currentSessionVideo.
        return mutableMapOf(
                "mms_deviceid" to deviceId,
                "mms_tid" to adEvent.video.id.toString(),
                "mms_adid" to adEvent.adId.toComscoreNonNullString(),
                "mms_customadid" to mmsCode.toComscoreNonNullString(),
                "mms_programmatic" to if (mmsCode.isNullOrBlank()) "yes" else "no",
                "mms_tid" to adEvent.video.id.toString()
        ).also { it.putAll(customLabels ?: mapOf()) }
    }

    /**
     * Returns the Comscore null marker for null or blank values.
     */
    private fun Any?.toComscoreNonNullString() =
            if (this == null || toString().isBlank()) COMSCORE_NULL else this.toString()
}
