/*
 * Holds the engagement state of one article view: a random page-view id, a stopwatch, scroll depth
 * and read progress. The timer methods only forward to whatever stopwatch is currently assigned.
 */
package com.oblera.publishing.hermes.core.tracking.model

import com.oblera.publishing.hermes.core.article.model.HermesArticle
import com.oblera.publishing.hermes.tracking.model.Referrer
import com.oblera.publishing.hermes.core.utils.HermesDateTimeProvider
import java.util.UUID

class ArticleEngagementSession(
    val article: HermesArticle,
    val referrer: Referrer,
) {
    /**
     * Set once per instance from a random UUID, so every session gets its own page-view id.
     */
    val pageViewId: String = UUID.randomUUID().toString()
    /**
     * Mutable, so replacing it redirects all later start, pause and resume calls.
     */
    var stopWatch: StopWatch = StopWatch(HermesDateTimeProvider)
    var scrollDepth: RecyclerViewScrollDepth = RecyclerViewScrollDepth()
    var readProgress: Float = 0f

    fun startTimer() = stopWatch.start()
    fun pauseTimer() = stopWatch.pause()
    fun resumeTimer() = stopWatch.resume()

    override fun toString(): String {
        return "ArticleEngagementSession for article ${article.id}, pageViewId: $pageViewId, " +
            "scrollDepth: $scrollDepth, readProgress: $readProgress, time: $stopWatch"
    }
}
