package com.oblera.publishing.hermes.crashtracking

import com.oblera.publishing.hermes.initialization.tracking.EventFollowedItem
import com.oblera.publishing.hermes.tracking.model.LoadAppEventFollowedItem
import com.oblera.publishing.hermes.tracking.model.LoadAppEventOfflineMediaItem

/**
 * One part of the data that the start-app event carries; [StartAppTrackingManager] picks each
 * part by its type.
 */
interface StartAppData

/**
 * Gives one part of the start-app event's data, or null when it has none.
 */
interface StartAppEventDataProvider {
    suspend fun provideData(): StartAppData?
}

data class StartAppFirstLaunchDateTime(val firstLaunchDateTime: String) : StartAppData

data class StartAppSelectedFrontpage(val selectedFrontpage: String?) : StartAppData

data class StartAppOfflineData(val downloadedItemsCount: Int, val downloadedMegabytes: Int) : StartAppData

internal data class StartAppFollowData(val eventFollowedItems: List<EventFollowedItem>) : StartAppData {
    companion object {
        fun newEmptyInstance() = StartAppFollowData(emptyList())
    }
}

internal fun List<EventFollowedItem>.toLoadAppEventFollowedItemList() = map {
    LoadAppEventFollowedItem(context = it.context, namespace = it.namespace, type = it.type, count = it.count)
}

/**
 * downloadSize receives the megabyte count unchanged.
 */
internal fun StartAppOfflineData.toLoadAppEventOfflineMediaItem() =
    LoadAppEventOfflineMediaItem(downloadedItemsCount = downloadedItemsCount, downloadSize = downloadedMegabytes)
