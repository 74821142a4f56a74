/*
 * Keeps a page view id and a stopwatch for the page currently shown. notifyEventPosted asks the
 * extractor for a page type; when that type differs from the last one, it starts a new page view
 * with a fresh random id and a restarted stopwatch. track resumes the stopwatch, pauses it or
 * marks activity on it in response to app lifecycle events.
 */
package com.oblera.publishing.hermes.pulse.store

import com.oblera.publishing.hermes.core.tracking.model.StopWatch
import com.oblera.publishing.hermes.core.utils.HermesDateTimeProvider
import com.oblera.publishing.hermes.pulse.PageType
import com.oblera.publishing.hermes.pulse.PageTypeExtractor
import com.oblera.publishing.hermes.pulse.creators.JsonObjectWithEvent
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.ArticleActivity
import com.oblera.publishing.hermes.tracking.model.ArticleResume
import com.oblera.publishing.hermes.tracking.model.CollectionResume
import com.oblera.publishing.hermes.tracking.model.Event
import com.oblera.publishing.hermes.tracking.model.ExitEvent
import com.oblera.publishing.logger.Logger

import java.util.UUID
import java.util.concurrent.atomic.AtomicReference

class PulsePageSessionStore(
    private val pageTypeExtractor: PageTypeExtractor,
) :
    Tracker,
    PulseStore {

    private var pageViewId = AtomicReference(UUID.randomUUID().toString())

    private var stopWatch: AtomicReference<StopWatch> = AtomicReference(StopWatch(HermesDateTimeProvider))

    private var currentPageType: AtomicReference<PageType?> = AtomicReference(null)

    private var previousPageType: AtomicReference<PageType?> = AtomicReference(null)

    override fun notifyEventPosted(jsonObjectWithEvent: JsonObjectWithEvent) {
        // Events without an extractable page type leave the id and the stopwatch as they are.
        pageTypeExtractor.getPageType(jsonObjectWithEvent)?.let {
            generatePageViewId(it)
        }
    }

    val pageViewID: String get() = pageViewId.get()
    val timeOnPage get() = stopWatch.get().getTime()
    val activityTimeOnPage get() = stopWatch.get().getActivityTime()

    /**
     * Restarts timing without changing the page view id.
     */
    fun restartStopWatch() = stopWatch.get().restartStopWatch()

    private fun generatePageViewId(pageType: PageType) {
        previousPageType = AtomicReference(currentPageType.get())
        currentPageType = AtomicReference(pageType)
        // A type that follows itself keeps the current id and timing. Any change, including a
        // non-null type arriving after an exit set the type to null, starts a new page view.
        if (currentPageType.get().hashCode() != previousPageType.get().hashCode()) {
            pageViewId = AtomicReference(UUID.randomUUID().toString())
            stopWatch.get().restartStopWatch()
            stopWatch.get().notifyActivity()
            Logger.d(TAG) { "PageType changed, previous ${previousPageType.get()}, current ${currentPageType.get()}, pageViewId ${pageViewId.get()}" }
        } else {
            Logger.d(TAG) { "Type changed but events are the same" }
        }
    }

    override fun track(event: Event) {
        when (event) {
            is ArticleResume, is CollectionResume -> {
                stopWatch.get().resume()
                stopWatch.get().notifyActivity()
            }
            is ExitEvent -> {
                // Clearing the type makes the next page type count as a change, even if it matches
                // the page shown before the exit.
                currentPageType = AtomicReference(null)
                Logger.d(TAG) { "exit event, currentPageType = null" }
                stopWatch.get().notifyActivity()
                stopWatch.get().pause()
            }
            is ArticleActivity -> stopWatch.get().notifyActivity()
            else -> {}
        }
    }

    companion object {
        private const val TAG = "PulsePageSessionStore"
    }
}
