/*
 * Defines the tracking events for media playback, ads, casting, player overlays and the video,
 * mega player, curated playlist and TV screens, all as subclasses of Event. Events that are page
 * views also implement PageNavigation, taking a screen id and a refresh state that defaults to
 * null. The sealed hierarchies let a `when` over, say, MediaEvent or MegaPlayerEvent.Engagement be
 * made exhaustive with the exhaustive property, so adding a subclass forces every such `when` to
 * handle it.
 */
package com.oblera.publishing.hermes.tracking.model

import com.oblera.publishing.hermes.tracking.model.media.MediaAdTrackingData
import com.oblera.publishing.hermes.tracking.model.media.MediaAssetTrackingData
import com.oblera.publishing.hermes.tracking.model.media.MediaPlaySource
import com.oblera.publishing.hermes.tracking.model.media.TimeDuration
import com.oblera.publishing.hermes.tracking.model.media.TrackingAssetType

/**
 * Player events of the app's media player, each with the asset and the player state.
 * currentWatched is how long the asset has been watched so far.
 */
sealed class MediaEvent : Event() {
    /**
     * Nullable, so code reading the shared fields of any MediaEvent must handle an event that has
     * no asset type.
     */
    abstract val assetType: TrackingAssetType?
    abstract val isCasting: Boolean
    /**
     * The playhead within the asset; the playback subclasses add currentWatched beside it, while
     * AdEvent carries a duration in its place.
     */
    abstract val currentPosition: TimeDuration
    abstract val isFullscreen: Boolean

    /**
     * Loaded, Watch, Pause and Complete have the same six fields and differ only by class; a data
     * class's equals also compares classes, so a Pause never equals a Watch with the same values.
     */
    data class Loaded(
        override val assetType: TrackingAssetType?,
        override val isCasting: Boolean,
        override val currentPosition: TimeDuration,
        val currentWatched: TimeDuration,
        override val isFullscreen: Boolean,
        val mediaAssetTrackingData: MediaAssetTrackingData,
    ) : MediaEvent()

    /**
     * Only Play adds isFirstPlayEvent, which tells the first start apart from later ones, and a
     * play source that may be null.
     */
    data class Play(
        override val assetType: TrackingAssetType?,
        override val isCasting: Boolean,
        override val currentPosition: TimeDuration,
        val currentWatched: TimeDuration,
        override val isFullscreen: Boolean,
        val mediaAssetTrackingData: MediaAssetTrackingData,
        val isFirstPlayEvent: Boolean,
        val mediaPlaySource: MediaPlaySource?,
    ) : MediaEvent()

    data class Watch(
        override val assetType: TrackingAssetType?,
        override val isCasting: Boolean,
        override val currentPosition: TimeDuration,
        val currentWatched: TimeDuration,
        override val isFullscreen: Boolean,
        val mediaAssetTrackingData: MediaAssetTrackingData,
    ) : MediaEvent()

    data class Pause(
        override val assetType: TrackingAssetType?,
        override val isCasting: Boolean,
        override val currentPosition: TimeDuration,
        val currentWatched: TimeDuration,
        override val isFullscreen: Boolean,
        val mediaAssetTrackingData: MediaAssetTrackingData,
    ) : MediaEvent()

    data class Complete(
        override val assetType: TrackingAssetType?,
        override val isCasting: Boolean,
        override val currentPosition: TimeDuration,
        val currentWatched: TimeDuration,
        override val isFullscreen: Boolean,
        val mediaAssetTrackingData: MediaAssetTrackingData,
    ) : MediaEvent()

    /**
     * An ad milestone during playback. state says which milestone it is and adType says where the
     * ad sits in the content. duration takes the place of currentWatched, and the ad's tracking
     * data takes the place of the asset's.
     */
    data class AdEvent(
        override val assetType: TrackingAssetType?,
        override val isCasting: Boolean,
        override val currentPosition: TimeDuration,
        val duration: TimeDuration,
        override val isFullscreen: Boolean,
        val state: AdEventType,
        val adType: AdType,
        val mediaAdTrackingData: MediaAdTrackingData,
    ) : MediaEvent()

    /**
     * adTypeName is the lowercase name reported for the slot; for example, MIDROLL gives
     * "midroll".
     */
    enum class AdType(val adTypeName: String) {
        PREROLL("preroll"),
        MIDROLL("midroll"),
        POSTROLL("postroll"),
    }

    /**
     * Play, the three quartile marks in playback order and Stop follow playback through an ad;
     * Click is a user action on it.
     */
    enum class AdEventType {
        Play,
        FirstQuartile,
        MidPoint,
        ThirdQuartile,
        Stop,
        Click,
    }
}

/**
 * The user started playback by hand.
 */
object MediaManualStartEvent : Event()

/**
 * Casting changes carry no data, so each is a single object compared by identity.
 */
object ChromecastConnected : Event()

object ChromecastDisconnected : Event()

data class MiniPlayerCloseClick(val collection: String, val contentId: String) : Event()

data class MegaPlayerDismissEvent(val title: String, val assetId: String) : Event()

data class VideoOverlayDismissEvent(val title: String, val videoId: String) : Event()

data class VideoOverlayLoginEvent(val title: String, val videoId: String) : Event()

data class VideoOverlayReminderEvent(
    val title: String,
    val videoId: String,
    val isSet: Boolean,
) : Event()

/**
 * Shared by VideoEvent.View and VideoEvent.Leave so that both describe the same video; sponsorName
 * is nullable for events with no sponsor to name.
 */
data class VideoEventData(
    val videoId: Long,
    val videoTechnicalUrl: String,
    val category: String,
    val title: String,
    val sponsorName: String?,
)

sealed class VideoEvent : Event() {
    /**
     * The only VideoEvent that is a page view; refreshState stays null unless the caller passes
     * one.
     */
    data class View(
        val data: VideoEventData,
        override val screenId: String,
        override val refreshState: EventPageRefreshState? = null,
    ) : VideoEvent(), PageNavigation

    data class Leave(val data: VideoEventData) : VideoEvent()

    /**
     * Reports the numeric errorCode together with its name, plus the message and cause when
     * present.
     */
    data class PlayerError(
        val errorCode: Int,
        val errorCodeName: String,
        val errorMessage: String?,
        val errorCause: String?,
    ) : VideoEvent()
}

data class MegaPlayerEventData(val url: String, val name: String, val contentId: String)

sealed class MegaPlayerEvent : Event() {
    data class View(
        val data: MegaPlayerEventData,
        override val screenId: String,
        override val refreshState: EventPageRefreshState? = null,
    ) : MegaPlayerEvent(), PageNavigation

    /**
     * A nested sealed class, so handlers can match all engagement clicks at once or cover them
     * exhaustively apart from View.
     */
    sealed class Engagement : MegaPlayerEvent() {
        data class PlaylistsChapterClickEvent(
            val chapterName: String,
            val chapterNumber: Int,
            val podcastId: String,
        ) : Engagement()

        data class PlaylistsChapterGoToArticleClickEvent(
            val articleId: String,
            val podcastId: String,
        ) : Engagement()

        /**
         * SeekToNextChapter and SeekToPreviousChapter have identical fields; only the class gives
         * the direction of the seek.
         */
        data class SeekToNextChapter(
            val chapterTitle: String,
            val chapterPosition: Int,
            val assetId: String,
        ) : Engagement()

        data class SeekToPreviousChapter(
            val chapterTitle: String,
            val chapterPosition: Int,
            val assetId: String,
        ) : Engagement()

        data class ArticleShareClickEvent(val itemName: String, val assetId: String) : Engagement()
    }
}

/**
 * Plain data classes with no screen id; none of them is a page view.
 */
sealed class CuratedPlaylistEvent : Event() {
    data class PlayButtonClickEvent(val title: String) : CuratedPlaylistEvent()

    data class ItemClickEvent(val itemName: String, val assetId: String) : CuratedPlaylistEvent()

    data class ItemGoToArticleClickEvent(val itemName: String, val articleId: String) :
        CuratedPlaylistEvent()

    data class ItemRemoveClickEvent(val itemName: String, val assetId: String) :
        CuratedPlaylistEvent()
}

/**
 * Listing exists twice, under PageView and under Leave, with the same page fields. Only the
 * PageView one is a PageNavigation with screenId and refreshState. Because they are different
 * classes, the two never compare equal.
 */
sealed class TvEvent : Event() {
    sealed class PageView : TvEvent() {
        data class Listing(
            val pageId: String,
            val pageName: String,
            val pageType: String,
            val isFrontpage: Boolean,
            override val screenId: String,
            override val refreshState: EventPageRefreshState? = null,
        ) : PageView(), PageNavigation
    }

    sealed class Leave : TvEvent() {
        data class Listing(
            val pageId: String,
            val pageName: String,
            val pageType: String,
            val isFrontpage: Boolean,
        ) : Leave()
    }

    sealed class UiEngagement : TvEvent() {
        /**
         * PlayEpisode names the page it was started from by pageId, pageType and isFrontpage, plus
         * the asset that was played.
         */
        data class PlayEpisode(
            val pageId: String,
            val pageType: String,
            val isFrontpage: Boolean,
            val assetId: String,
        ) : UiEngagement()
    }
}
