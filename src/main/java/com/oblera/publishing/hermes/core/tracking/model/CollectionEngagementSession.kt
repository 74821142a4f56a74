/*
 * Tracks engagement for one collection view, keyed by a collection type string, with the same
 * page-view id, stopwatch, scroll depth and read progress fields as the article session.
 */
package com.oblera.publishing.hermes.core.tracking.model

import com.oblera.publishing.hermes.core.utils.HermesDateTimeProvider
import java.util.UUID

class CollectionEngagementSession(
    val collectionType: String,
) {
    /**
     * Fixed per instance from a random UUID, so each session reports a distinct page-view id.
     */
    val pageViewId: String = UUID.randomUUID().toString()
    var stopWatch: StopWatch = StopWatch(HermesDateTimeProvider)
    var scrollDepth: RecyclerViewScrollDepth = RecyclerViewScrollDepth()
    var readProgress: Float = 0f

    fun startTimer() = stopWatch.start()
    fun pauseTimer() = stopWatch.pause()
    fun resumeTimer() = stopWatch.resume()

    /**
     * Scroll depth renders as its deepest percentage through its own toString.
     */
    override fun toString(): String {
        return "CollectionEngagementSession for collection $collectionType, " +
            "pageViewId: $pageViewId, " +
            "scrollDepth: $scrollDepth, readProgress: $readProgress, time: $stopWatch"
    }
}
