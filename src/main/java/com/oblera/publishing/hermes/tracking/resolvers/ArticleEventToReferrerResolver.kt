/*
 * Turns an article view, or a web resume event whose current tracking data can convert itself to
 * article data, into an ArticleReferrer; every other event yields null.
 */
package com.oblera.publishing.hermes.tracking.resolvers

import com.oblera.publishing.hermes.tracking.EventToReferrerResolver
import com.oblera.publishing.hermes.tracking.model.ArticleEvent
import com.oblera.publishing.hermes.tracking.model.ArticleEventConverter
import com.oblera.publishing.hermes.tracking.model.ArticleReferrer
import com.oblera.publishing.hermes.tracking.model.Event
import com.oblera.publishing.hermes.tracking.model.Referrer
import com.oblera.publishing.hermes.tracking.model.WebOnResumeEvent

internal class ArticleEventToReferrerResolver : EventToReferrerResolver {
    override fun resolve(event: Event): Referrer? {
        return when (event) {
            is ArticleEvent.View -> {
                ArticleReferrer(articleData = event.data)
            }

            is WebOnResumeEvent -> {
                val trackingData = event.currentTrackingData
                // The tracking data is used only when it implements ArticleEventConverter;
                // otherwise no referrer is built, even though the event is a WebOnResumeEvent.
                if (trackingData is ArticleEventConverter) {
                    ArticleReferrer(articleData = trackingData.toArticleEventData())
                } else {
                    null
                }
            }

            else -> {
                null
            }
        }
    }
}
