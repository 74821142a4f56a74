/*
 * Closed family of article events: engagement snapshots with timing, scroll and read-progress
 * metrics, load failures carrying the thrown error, and views. Engagement and View share article
 * data, referrer, page view id and an optional tracking object, so an exhaustive when over
 * ArticleEvent must handle all three subclasses.
 */
package com.oblera.publishing.hermes.core.events

import com.oblera.publishing.hermes.core.PulseTracking
import com.oblera.publishing.hermes.tracking.model.Event
import com.oblera.publishing.hermes.tracking.model.Referrer

sealed class ArticleEvent : Event() {
    data class Engagement(
        val data: ArticleEventData,
        val referrer: Referrer,
        val stopWatchTime: Int,
        val scrollDepthMaxScrollPosition: Int,
        val scrollDepthScrolledDepthPercentage: Int,
        val readProgress: Float,
        val pageViewId: String,
        val pulseTracking: PulseTracking?
    ) : ArticleEvent()

    /**
     * Holds only the article id and the Throwable, with no referrer or page view id.
     */
    data class LoadFailed(
        val articleId: String,
        val throwable: Throwable
    ) : ArticleEvent()

    data class View(
        val data: ArticleEventData,
        val referrer: Referrer,
        val pageViewId: String,
        val pulseTracking: PulseTracking?
    ) : ArticleEvent() {
        /**
         * Replaces the data class default text, which would start with just "View(" and use equals
         * signs.
         */
        override fun toString(): String {
            return "ArticleEvent.View(data: $data, referrer: $referrer, pageViewId: $pageViewId, pulseTracking: $pulseTracking)"
        }
    }
}
