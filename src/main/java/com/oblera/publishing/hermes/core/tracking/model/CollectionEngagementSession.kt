package com.oblera.publishing.hermes.core.tracking.model

import java.util.UUID

/**
 * Same tracking state as ArticleEngagementSession, keyed by collection type, not article.
 */
class CollectionEngagementSession(
    val collectionType: String,
) {
    /**
     * Random per instance and fixed for the session's lifetime.
     */
    val pageViewId: String = UUID.randomUUID().toString()
    var stopWatch: StopWatch = StopWatch()
    var scrollDepth: RecyclerViewScrollDepth = RecyclerViewScrollDepth()
    var readProgress: Float = 0f

    fun startTimer() = stopWatch.start()
    fun pauseTimer() = stopWatch.suspend()
    fun resumeTimer() = stopWatch.resume()

    override fun toString(): String {
        return "CollectionEngagementSession for collection $collectionType, " +
            "pageViewId: $pageViewId, " +
            "scrollDepth: $scrollDepth, readProgress: $readProgress, time: $stopWatch"
    }
}
