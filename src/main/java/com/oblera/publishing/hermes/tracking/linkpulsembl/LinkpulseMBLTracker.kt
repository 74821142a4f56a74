/*
 * Forwards tracking events to the Linkpulse API client and ignores every other kind of event.
 * Front-page PageEvents and ArticleEvent.View each launch a coroutine on the application scope,
 * which logs a page and then a session. Any exception from the client is logged rather than
 * rethrown, so a failed request never reaches the caller.
 */
package com.oblera.publishing.hermes.tracking.linkpulsembl

import com.oblera.publishing.hermes.core.events.ArticleEvent
import com.oblera.publishing.hermes.core.events.PageEvent
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.Event
import com.oblera.publishing.logger.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LinkpulseMBLTracker(
    private val linkpulseMBLApiClient: LinkpulseMblApiClient,
    private val applicationCoroutineScope: CoroutineScope,
) : Tracker {
    companion object {
        private val TAG = LinkpulseMBLTracker::class.java.simpleName
    }

    /**
     * The when statement is not exhaustive, so Event types other than PageEvent and ArticleEvent
     * are dropped without any notice.
     */
    override fun track(event: Event) {
        when (event) {
            is PageEvent -> trackFrontpageEvent(event)
            is ArticleEvent -> trackArticleEvent(event)
        }
    }

    private fun trackArticleEvent(startEvent: ArticleEvent) {
        applicationCoroutineScope.launch {
            // Other ArticleEvent subtypes still launch a coroutine, but it does nothing.
            if (startEvent is ArticleEvent.View) {
                val articleUrl = startEvent.data.articleShareUrl
                try {
                    // Null section, referrer and title values are sent as empty strings, because
                    // the client takes non-null arguments here.
                    linkpulseMBLApiClient.logPage(
                        articleUrl,
                        "article",
                        startEvent.data.articleSectionTitle ?: "",
                        startEvent.referrer.urlIfPresent ?: "",
                        startEvent.data.articleTitle ?: "",
                    )
                    linkpulseMBLApiClient.logSession(articleUrl)
                } catch (e: Exception) {
                    Logger.e(TAG, "error while tracking linkpulseMBL article event:$e")
                }
            }
        }
    }

    private fun trackFrontpageEvent(event: PageEvent) {
        applicationCoroutineScope.launch {
            if (event.pageType != PageEvent.PageType.FrontPage) {
                return@launch
            }
            try {
                // The front page has no article URL or metadata, so every field is sent empty.
                linkpulseMBLApiClient.logPage("", "frontpage", "", "", "")
                linkpulseMBLApiClient.logSession("")
            } catch (e: Exception) {
                Logger.e(TAG, "error while tracking linkpulseMBL frontpage event $e")
            }
        }
    }
}
