/*
 * Turns player and ad events into engagement JSON objects and hands each one to a callback
 * supplied by the owner. Events enter through event, which picks a builder by event type. Each
 * builder fills a fresh JsonObject with an intent, position, duration, root objects and an
 * "object" describing either the video asset or the ad, and track logs it and forwards it. Two
 * pieces of state carry across calls: the fullscreen flag, set only by Fullscreen events and
 * copied into later video objects, and a per-video record of the last reported watch second, used
 * to thin out Watch events. A Fullscreen event therefore affects only events that arrive after it.
 */
package io.oblera.svp.player.tracker.pulse

import android.util.Log

import com.google.gson.JsonObject
import com.oblera.publishing.logger.Logger

import io.oblera.svp.player.model.Video
import io.oblera.svp.player.model.isAutoplay
import io.oblera.svp.player.model.isMuted
import io.oblera.svp.player.tracker.Event
import io.oblera.svp.player.tracker.Fullscreen
import io.oblera.svp.player.tracker.VideoEvent
import io.oblera.svp.player.tracker.VideoTracker

/**
 * newspapperId is embedded in every sdrn identifier built below, and hermesTrackBlock receives
 * each finished JSON object, one call per tracked event.
 */
class VideoEngagamentPulseTracker(
    private val newspapperId: String,
    private val hermesTrackBlock: (JsonObject) -> Unit
) : VideoTracker {

    private val TAG = javaClass.simpleName
    /**
     * Keyed by video id, this holds the last second for which a Watch event was sent; entries are
     * only added or overwritten.
     */
    private val videoProgress: MutableMap<Any, Long> = mutableMapOf()
    private var isFullscreen: Boolean = false

    override fun event(event: Event) {
        Logger.v(TAG, "Video event: $event")
        // Event kinds not listed here, including ad event types other than Play, Watch and Stop,
        // are logged above but produce no JSON.
        when (event) {
            is VideoEvent.Loaded -> videoLoaded(event)
            is VideoEvent.AdEvent -> {
                when (event.adEventType) {
                    VideoEvent.AdEventType.Play -> adPlay(event)
                    VideoEvent.AdEventType.Watch -> adWatch(event)
                    VideoEvent.AdEventType.Stop -> adStop(event)
                    else -> {
                    }
                }
            }
            is VideoEvent.Play -> videoPlay(event)
            is VideoEvent.Watch -> videoWatch(event)
            is VideoEvent.Pause -> videoPause(event)
            is VideoEvent.Complete -> videoStop(event)
            is Fullscreen -> isFullscreen = event.isFullscreen
            else -> {
            }
        }
    }

    private fun videoLoaded(videoEvent: VideoEvent.Loaded) = event(videoEvent.video) { json, video ->
        fun VideoEvent.Loaded.get() {
            json["intent"] = "Load"
            json["@type"] = "Engagement"
            json["position"] = 0
            json["duration"] = 0.0
            json["pcFormat"] = VideoEvent.AdType.PREROLL.convert()
            json.addRootObjects(video)
            addVideoObject(json, video, video.isMuted(), isFullscreen, newspapperId)
        }

        videoEvent.get()
    }

    private fun adPlay(videoEvent: VideoEvent.AdEvent) = event {
        // Inside get, position and video resolve to the ad event's own members, so the root
        // objects describe the video the ad belongs to, while it is the JsonObject being filled.
        fun VideoEvent.AdEvent.get() {
            it["intent"] = "Play"
            it["@type"] = "Engagement"
            it["position"] = position.asSeconds()
            it["duration"] = position.asMilliseconds()
            it["pcFormat"] = VideoEvent.AdType.PREROLL.convert()
            it.addRootObjects(video)
            // Unlike the video builders, the "object" here is the MediaAd description built by
            // addAdObject.
            it.addAdObject(videoEvent, newspapperId)
        }

        videoEvent.get()
    }

    private fun adWatch(videoEvent: VideoEvent.AdEvent) = event {
        fun VideoEvent.AdEvent.get() {
            it["intent"] = "Watch"
            it["@type"] = "Engagement"
            it["position"] = position.asSeconds()
            it["duration"] = position.asMilliseconds()
            it["pcFormat"] = VideoEvent.AdType.PREROLL.convert()
            it.addRootObjects(video)
            it.addAdObject(videoEvent, newspapperId)
        }

        videoEvent.get()
    }

    private fun adStop(videoEvent: VideoEvent.AdEvent) = event {
        fun VideoEvent.AdEvent.get() {
            it["intent"] = "Stop"
            it["@type"] = "Engagement"
            it["position"] = position.asSeconds()
            it["duration"] = position.asMilliseconds()
            it["pcFormat"] = VideoEvent.AdType.PREROLL.convert()
            it.addRootObjects(video)
            it.addAdObject(videoEvent, newspapperId)
        }

        videoEvent.get()
    }

    private fun videoPlay(videoEvent: VideoEvent.Play) = event(videoEvent.video) { json, video ->
        fun VideoEvent.Play.get() {
            json["intent"] = "Play"
            json["@type"] = "Engagement"
            json["position"] = position.asSeconds()
            // Only the Play builder writes the start key.
            json["start"] = true
            json["duration"] = position.asMilliseconds()
            json["pcFormat"] = VideoEvent.AdType.PREROLL.convert()
            json.addRootObjects(video)
            addVideoObject(json, video, video.isMuted(), isFullscreen, newspapperId)
        }

        videoEvent.get()
    }

    private fun videoWatch(videoEvent: VideoEvent.Watch) {
        val video = videoEvent.video
        val distance = videoEvent.position.asSeconds()
        // The default of -1 lets the first Watch for a video pass the equality check. Because &&
        // binds tighter than ||, a second is dropped if it repeats the last sent second, or if it
        // is past 10 and not a multiple of 5: seconds 9, 10, 11, 12 and 15 send only 9, 10 and 15.
        val lastPosition = videoProgress[video.id] ?: -1L

        // Track each new second during the first 10 seconds, then only every 5 seconds
        if (distance == lastPosition || distance > 10 && distance % 5 != 0L) {
            return
        }
        // The record moves only when a Watch is sent, so skipped seconds never become the last
        // position.
        videoProgress[video.id] = distance

        event {
            fun VideoEvent.Watch.get() {
                it["intent"] = "Watch"
                it["@type"] = "Engagement"
                it["position"] = position.asSeconds()
                it["duration"] = position.asMilliseconds()
                it["pcFormat"] = VideoEvent.AdType.PREROLL.convert()
                it.addRootObjects(video)
                // Watch and Pause take the mute state from the event's own isMuted, while Loaded,
                // Play and Complete call video.isMuted().
                addVideoObject(it, video, isMuted, isFullscreen, newspapperId)
            }

            videoEvent.get()
        }
    }

    private fun videoPause(videoEvent: VideoEvent.Pause) = event {
        fun VideoEvent.Pause.get() {
            it["intent"] = "Pause"
            it["@type"] = "Engagement"
            it["position"] = position.asSeconds()
            it["duration"] = position.asMilliseconds()
            it["pcFormat"] = VideoEvent.AdType.PREROLL.convert()
            it.addRootObjects(video)
            addVideoObject(it, video, isMuted, isFullscreen, newspapperId)
        }

        videoEvent.get()
    }

    private fun videoStop(videoEvent: VideoEvent.Complete) = event {
        fun VideoEvent.Complete.get() {
            it["intent"] = "Stop"
            it["@type"] = "Engagement"
            it["position"] = position.asSeconds()
            it["duration"] = position.asMilliseconds()
            it["pcFormat"] = VideoEvent.AdType.PREROLL.convert()
            it.addRootObjects(video)
            addVideoObject(it, video, video.isMuted(), isFullscreen, newspapperId)
        }

        videoEvent.get()
    }

    /**
     * Lets a builder receive a value, such as the event's video, as a named lambda parameter
     * instead of capturing it.
     */
    private fun <T> event(data: T, block: (JsonObject, T) -> Unit) {
        event { block(it, data) }
    }

    private fun event(block: (JsonObject) -> Unit) {
        // A new JsonObject per call keeps keys from one event out of the next.
        val json = JsonObject()
        block(json)
        track(json)
    }

    private fun track(json: JsonObject) {
        // The JSON is logged under a fixed tag before the callback sees it.
        Log.v("Pulse::", json.toString())
        hermesTrackBlock(json)
    }

    companion object {

        private fun addVideoObject(
            json: JsonObject,
            video: Video,
            muted: Boolean,
            fullscreen: Boolean,
            newspapperId: String
        ) {
            // Sets the "object" entry to the MediaAsset description, with mute and fullscreen
            // state passed in by the caller.
            json["object"] = video.toJsonObject(muted, fullscreen, newspapperId)
        }

        private fun JsonObject.addAdObject(json: VideoEvent.AdEvent, newspapperId: String) {
            val obj = JsonObject()
            // With newspapperId "np" and adId 7 the id is "sdrn:np:mediaad:7"; mediaAssetId uses
            // the same scheme with the video id.
            obj["@id"] = "sdrn:$newspapperId:mediaad:${json.adId}"
            obj["@type"] = "MediaAd"
            obj["assetType"] = json.adType.convert()
            obj["url"] = json.video.url
            obj["mediaAssetId"] = "sdrn:$newspapperId:mediaasset:${json.video.id}"
            obj["slotNumber"] = json.slotNumber
            // Ad duration is written only when the event carries one; otherwise the key is absent.
            json.duration?.let {
                obj["duration"] = it.asSeconds()
            }
            this["object"] = obj
        }

        private fun Video.toJsonObject(muted: Boolean, fullscreen: Boolean, newspapperId: String) =
            JsonObject().apply {
                this["@id"] = "sdrn:$newspapperId:mediaasset:${id}"
                this["@type"] = "MediaAsset"
                // Any asset type other than VIDEO is labelled Audio.
                this["assetType"] = if (assetType == Video.AssetType.VIDEO) "Video" else "Audio"
                this["url"] = url
                this["name"] = title
                this["autoplay"] = isAutoplay()
                this["category"] = category.buildTitle()
                this["embed"] = true
                this["muted"] = muted
                // Divided by 1000 and truncated to an Int, so 125400 becomes 125.
                this["duration"] = (duration / 1000).toInt()
                this["tags"] = tags
                this["fullscreen"] = fullscreen

                // Runs after all the fixed keys above have been set.
                addVideoCustomProperties(this@toJsonObject)
            }

        /**
         * An expression when over every AdType constant, so adding a constant stops compilation
         * until it is mapped here.
         */
        private fun VideoEvent.AdType.convert() = when (this) {
            VideoEvent.AdType.PREROLL -> "preroll"
            VideoEvent.AdType.MID_ROLL -> "midroll"
            VideoEvent.AdType.POSTROLL -> "postroll"
            VideoEvent.AdType.PAUSE_AD -> "pausead"
            VideoEvent.AdType.UNKNOWN -> "unknown"
        }

        internal fun Video.Category.buildTitle(): String {
            // The hierarchy comes leaf first and is reversed, so category "Football" with parent
            // "Sport" gives "Sport > Football".
            return flatHierarchy().map { it.title }.reversed().joinToString(" > ")
        }

        /**
         * Recurses up the parent chain, ending at a category whose parent is null; for a null
         * receiver listOf(this) holds null, which filterNotNull removes.
         */
        private fun Video.Category?.flatHierarchy(): List<Video.Category> =
            listOf(this).plus(this?.parent?.flatHierarchy() ?: emptyList()).filterNotNull()
    }
}
