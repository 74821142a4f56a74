/*
 * Extension functions that copy start-app provider data into the tracking model types that
 * LoadAppEventData holds. Each maps field by field without filtering, so the output lists keep the
 * input order and size.
 */
@file:JvmName("StartAppTrackingManagerKt")

package com.oblera.publishing.hermes.initialization.tracking

import com.oblera.publishing.hermes.tracking.model.LoadAppEventFollowedItem
import com.oblera.publishing.hermes.tracking.model.LoadAppEventOfflineMediaItem
import com.oblera.publishing.hermes.tracking.model.WidgetTrackingItem

fun List<EventFollowedItem>.toLoadAppEventFollowedItemList() = map {
    LoadAppEventFollowedItem(
        context = it.context,
        namespace = it.namespace,
        type = it.type,
        count = it.count,
    )
}

/**
 * The megabyte value is what gets sent as downloadSize.
 */
fun StartAppOfflineData.toLoadAppEventOfflineMediaItem() = LoadAppEventOfflineMediaItem(
    downloadedItemsCount = downloadedItemsCount,
    downloadSize = downloadedMegabytes,
)

/**
 * The widget type is sent as its trackingName string; width and height stay in pixels.
 */
fun List<LaunchEventWidgetItem>.toWidgetTrackingItem() = map {
    WidgetTrackingItem(
        widgetType = it.widgetType.trackingName,
        widgetWidth = it.widgetWidthPx,
        widgetHeight = it.widgetHeightPx,
    )
}
