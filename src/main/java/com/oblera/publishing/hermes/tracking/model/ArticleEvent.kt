package com.oblera.publishing.hermes.tracking.model

/**
 * Article page events. View is a page view; trackedTimestamp marks when it was tracked, so the
 * component views seen before it can be told apart.
 */
sealed class ArticleEvent : Event() {
    data class View(
        val data: ArticleEventData,
        override val screenId: String,
        override val refreshState: EventPageRefreshState? = null,
        val trackedTimestamp: Long = System.currentTimeMillis(),
    ) : ArticleEvent(), PageNavigation

    data class Leave(
        val data: ArticleEventData,
        val engagementObjectData: EngagementObjectData,
    ) : ArticleEvent()

    /**
     * An article shown in a web view.
     */
    data class WebRendered(val data: ArticleEventData) : ArticleEvent()
}

/**
 * Tracking data that can stand for an article.
 */
interface ArticleEventConverter {
    fun toArticleEventData(): ArticleEventData
}

/**
 * The tracking data of what the current screen shows; web screens receive it as an argument.
 */
interface CurrentTrackingData : java.io.Serializable

/**
 * Current tracking data of a screen that has none of its own.
 */
object EmptyCurrentData : CurrentTrackingData

/**
 * Scroll and view depth of a page when it is left.
 */
data class EngagementObjectData(
    val maxObjectViewPercentage: Int,
    val maxPageScrollPosition: Int,
    val maxPageViewPercentage: Int,
    val objectViewPercentage: Int,
    val pageScrollPosition: Int,
    val pageViewPercentage: Int,
)

data class EventTag(
    val id: String,
    val title: String,
    val type: String,
    val uri: String,
)

/**
 * Remote tracking that Iris sends with a page: its Pulse object and experiments as JSON, and the
 * Pulse event types ("page-view", "engagement") that use them instead of the app's own object.
 */
data class EventPulseTracking(
    val pulseObject: String?,
    val experiments: String?,
    val events: List<String>?,
) {
    companion object {
        fun shouldUseRemotePulseTracking(
            pulseTracking: EventPulseTracking?,
            eventType: RemoteEventType,
        ): Boolean = pulseTracking?.pulseObject != null &&
            pulseTracking.events?.contains(eventType.value) == true
    }
}

enum class RemoteEventType(val value: String) {
    EVENT_TYPE_PAGE_VIEW("page-view"),
    EVENT_TYPE_ENGAGEMENT("engagement"),
}

/**
 * Remote tracking as screens keep it; see [EventPulseTracking].
 */
data class PulseTrackingData(
    val pulseObject: String?,
    val experiments: String?,
    val events: List<String>?,
) : java.io.Serializable

/**
 * The user is active on the page, or returns to an article or a collection, or leaves the app.
 */
object ArticleActivity : Event()

object ArticleResume : Event()

object CollectionResume : Event()

object ExitEvent : Event()

data class ComponentSeenEvent(val id: String, val trackedTimestamp: Long) : Event()

data class WebOnResumeEvent(val currentTrackingData: CurrentTrackingData) : Event()

data class WebCollectionOnResumeEvent(
    val url: String?,
    val isNewspaperUrlFrontpage: Boolean,
) : Event()

/**
 * A Pulse event that a web page built, as JSON.
 */
data class WebViewEvent(val json: String) : Event()

data class SalesPosterLoginButtonEvent(val articleId: String) : Event()
