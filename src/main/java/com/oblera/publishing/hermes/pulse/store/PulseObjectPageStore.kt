/*
 * Links object ids found in posted JSON events to the page they were first seen on.
 * notifyEventPosted remembers the data of the latest page view. getObjectPageData then binds each
 * new object id to that data in a cache, so later events for the same id keep reporting the
 * original page even after the user moves on. A media event with intent "Stop" gets its cached
 * entry one last time and evicts it.
 */
package com.oblera.publishing.hermes.pulse.store

import com.oblera.publishing.hermes.pulse.creators.JsonObjectWithEvent
import com.oblera.publishing.hermes.pulse.getObjectId
import com.oblera.publishing.hermes.pulse.model.ObjectPageData
import com.oblera.publishing.hermes.pulse.model.data.PulseFullObjectIdCreator
import com.oblera.publishing.hermes.pulse.model.data.PulsePageViewEventData
import com.oblera.publishing.hermes.pulse.model.data.mapToArticlePageViewEventData
import com.oblera.publishing.hermes.pulse.model.events.PulseMediaEvent
import com.oblera.publishing.hermes.pulse.model.events.PulsePageViewEvent
import com.oblera.publishing.hermes.pulse.model.events.WebOnResumePulseEvent
import com.oblera.publishing.hermes.tracking.model.ArticleEventConverter

import java.util.concurrent.atomic.AtomicReference

class PulseObjectPageStore(
    private val pulseFullObjectIdCreator: PulseFullObjectIdCreator,
) : PulseStore {
    private val cache = mutableMapOf<String, ObjectPageData>()
    private val lastPageViewPageObject = AtomicReference<ObjectPageData?>(null)

    fun getObjectPageData(jsonObjectWithEvent: JsonObjectWithEvent): ObjectPageData? {
        val intent = getIntent(jsonObjectWithEvent)
        // Events with intent "Load" get no page data and leave the cache untouched.
        if (intent == "Load") {
            return null
        }

        val jsonObject = jsonObjectWithEvent.jsonObject
        val objectLinkedDataId = jsonObject.getObjectId(TAG)
        return if (cache.containsKey(objectLinkedDataId)) {
            // The entry is read before it is removed, so the stop event itself still reports the
            // cached page.
            cache[objectLinkedDataId].also {
                if (shouldKillCache(jsonObjectWithEvent)) cache.remove(objectLinkedDataId)
            }
        } else if (objectLinkedDataId != null) {
            // On the first sighting of an id, it is bound to the current page view; if no page
            // view has been recorded yet, this returns null and caches nothing.
            lastPageViewPageObject.get()?.also {
                cache[objectLinkedDataId] = it
            }
        } else {
            null
        }
    }

    override fun notifyEventPosted(jsonObjectWithEvent: JsonObjectWithEvent) {
        when (val pulseEvent = jsonObjectWithEvent.pulseEvent) {
            is PulsePageViewEvent -> {
                lastPageViewPageObject.set(buildObjectPageData(pulseEvent.eventData))
            }
            is WebOnResumePulseEvent -> {
                // A resume whose tracking data is not an ArticleEventConverter sets null here, so
                // ids first seen afterwards get no page data.
                lastPageViewPageObject.set(buildDataForWebArticleEvent(pulseEvent))
            }
        }
    }

    private fun buildDataForWebArticleEvent(webOnResumePulseEvent: WebOnResumePulseEvent): ObjectPageData? {
        (webOnResumePulseEvent.currentTrackingData as? ArticleEventConverter)?.let {
            return buildObjectPageData(it.toArticleEventData().mapToArticlePageViewEventData())
        }
        return null
    }

    private fun buildObjectPageData(eventData: PulsePageViewEventData) = ObjectPageData(
        fullObjectId = pulseFullObjectIdCreator.createPulseFullObjectId(eventData),
        type = eventData.type.nameType,
        url = eventData.url,
        title = eventData.name,
    )

    private fun shouldKillCache(jsonObjectWithEvent: JsonObjectWithEvent): Boolean {
        return try {
            jsonObjectWithEvent.pulseEvent is PulseMediaEvent && getIntent(jsonObjectWithEvent) == "Stop"
        } catch (ex: java.lang.Exception) {
            false
        }
    }

    private fun getIntent(jsonObjectWithEvent: JsonObjectWithEvent): String? {
        return try {
            // A missing intent, or one that cannot be read as a string, ends as null instead of
            // throwing.
            jsonObjectWithEvent.jsonObject["intent"].asString
        } catch (ex: java.lang.Exception) {
            null
        }
    }

    companion object {
        private const val TAG = "PulsePageSessionStore"
    }
}
