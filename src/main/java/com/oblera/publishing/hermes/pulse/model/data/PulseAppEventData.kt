package com.oblera.publishing.hermes.pulse.model.data

import com.oblera.publishing.hermes.tracking.model.LaunchEventData
import com.oblera.publishing.hermes.tracking.model.PushEvent
import com.oblera.publishing.hermes.tracking.model.ReportEvent

/**
 * What the app reports when it starts after a crash or an update.
 */
data class LaunchPulseEventData(
    val crashedInLastSession: Boolean,
    val isNewlyUpdated: Boolean,
    val lastCrashDate: String?,
    val lastCrashVersion: Long?,
)

fun LaunchEventData.toLaunchPulseEventData() =
    LaunchPulseEventData(crashedInLastSession, isNewlyUpdated, lastCrashDate, lastCrashVersion)

data class PushPulseEventData(
    val id: String,
    val url: String,
    val title: String,
    val channelId: String,
)

fun PushEvent.Data.toPushPulseEventData() = PushPulseEventData(id, url, title, channelId)

/**
 * A collection that was shown as a web page, and the features it required that the app lacks.
 */
data class RenderAsWebPulseEventData(
    val allRequires: List<String>,
    val failedRequires: List<String>,
    val collectionId: String?,
    val pageType: String,
    val collectionTitle: String?,
)

fun ReportEvent.RenderAsWebEvent.toRenderAsWebPulseEventData() = RenderAsWebPulseEventData(
    allRequires = allRequires.orEmpty().toList(),
    failedRequires = failedRequires.orEmpty().toList(),
    collectionId = collectionId,
    pageType = pageType.name,
    collectionTitle = collectionTitle,
)

/**
 * One measurement; duration is in milliseconds.
 */
data class PulsePerformanceEventData(
    val measurementName: String,
    val duration: Long,
    val attributes: Map<String, String>,
)

/**
 * The app's state at start: followed items per context, downloads, placed widgets and the first
 * launch date.
 */
data class LoadAppPulseEventData(
    val followed: List<Followed>,
    val downloadedItemsCount: Int?,
    val downloadSizeMegabytes: Int?,
    val widgets: List<Widget>,
    val firstLaunch: String,
    val selectedFrontpage: String?,
    val isTv: Boolean,
) {
    data class Followed(val context: String, val namespace: String, val type: String, val count: Int)

    data class Widget(val type: String, val width: Int?, val height: Int?)
}
