package com.oblera.publishing.hermes.tracking.model

/**
 * The app was started: what the user follows, what is downloaded, which widgets are placed and
 * when the app was first launched.
 */
data class LoadAppEvent(val loadAppEventData: LoadAppEventData) : Event()

data class LoadAppEventData(
    val followed: List<LoadAppEventFollowedItem>,
    val offline: LoadAppEventOfflineMediaItem?,
    val firstLaunch: String,
    val selectedFrontpage: String? = null,
    val isTv: Boolean = false,
    val widgets: List<WidgetTrackingItem> = listOf(),
)

data class LoadAppEventFollowedItem(
    val context: String,
    val namespace: String,
    val type: String,
    val count: Int,
)

/**
 * downloadSize is in megabytes.
 */
data class LoadAppEventOfflineMediaItem(val downloadedItemsCount: Int, val downloadSize: Int)

data class WidgetTrackingItem(val widgetType: String, val widgetWidth: Int?, val widgetHeight: Int?)

/**
 * Whether the last session crashed, and whether the app was updated since that crash.
 */
data class LaunchEventData(
    val crashedInLastSession: Boolean,
    val isNewlyUpdated: Boolean,
    val lastCrashDate: String?,
    val lastCrashVersion: Long?,
)

sealed class ReportEvent : Event() {
    data class LaunchEvent(val launchEventData: LaunchEventData) : ReportEvent()

    /**
     * A collection shown as a web page because the app lacks features it requires.
     */
    data class RenderAsWebEvent(
        val allRequires: Collection<String>?,
        val failedRequires: Collection<String>?,
        val collectionId: String?,
        val pageType: PageEvent.PageType,
        val collectionTitle: String?,
    ) : ReportEvent()

    data class PerformanceEvent(val performanceDataList: List<PerformanceData>) : ReportEvent()

    /**
     * One finished measurement; times are in milliseconds.
     */
    data class PerformanceData(
        val measurementName: String,
        val startTime: Long,
        val endTime: Long,
        val attributes: Map<String, String>,
    ) {
        fun duration(): Long = endTime - startTime
    }
}

/**
 * The state of the app's notification settings: each channel's id and whether it is on.
 */
data class NotificationSettingsEvent(
    val channels: Map<String, Boolean>,
    val areNotificationsEnabled: Boolean,
    val isGlobalChannelEnabled: Boolean,
) : Event()
