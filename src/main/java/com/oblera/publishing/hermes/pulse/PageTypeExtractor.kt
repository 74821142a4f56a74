/*
 * Turns a page-view event, paired with its JSON payload, into a PageType, using the payload's
 * object.@id as the page identifier. Article events always become an article. IrisPage and
 * FeedPage events are split by the object type in their event data. Several other page-view kinds
 * all become a generic page, and any other event yields null.
 */
package com.oblera.publishing.hermes.pulse

import com.oblera.publishing.hermes.pulse.creators.JsonObjectWithEvent
import com.oblera.publishing.hermes.pulse.model.EventObjectType
import com.oblera.publishing.hermes.pulse.model.events.PulsePageViewEvent

class PageTypeExtractor {

    companion object {
        private const val TAG = "PageTypeExtractor"
    }

    fun getPageType(jsonObjectWithEvent: JsonObjectWithEvent): PageType? {
        val (event, jsonObject) = jsonObjectWithEvent
        // The id is read before the event kind is checked, so a payload without a readable
        // object.@id yields null for every event, even a front page whose PageType carries no id;
        // getObjectId already logs that failure under this class's tag.
        val id = jsonObject.getObjectId(TAG)
            ?: // ignore error, not relevant
            return null

        return when {
            event is PulsePageViewEvent.Article -> PageType.Article(id)
            event is PulsePageViewEvent.IrisPage -> {
                // For example, an IrisPage whose event data type is LISTING, with object.@id "x",
                // becomes Collection("x"); object types not listed here give null.
                when (event.eventData.type) {
                    EventObjectType.ARTICLE -> PageType.Article(id)
                    EventObjectType.SALESPOSTER -> PageType.Salesposter(id)
                    EventObjectType.PAGE -> PageType.Page(id)
                    EventObjectType.FRONTPAGE -> PageType.Front
                    EventObjectType.LISTING -> PageType.Collection(id)
                    else -> null
                }
            }

            event is PulsePageViewEvent.Onboarding ||
                event is PulsePageViewEvent.LoginPrompt ||
                event is PulsePageViewEvent.Video ||
                event is PulsePageViewEvent.MegaPlayer ||
                event is PulsePageViewEvent.Comments -> PageType.Page(id)

            event is PulsePageViewEvent.FeedPage -> {
                // Unlike IrisPage, this branch has no ARTICLE case, so an article-typed feed page
                // falls to else and yields null.
                when (event.eventData.type) {
                    EventObjectType.FRONTPAGE -> PageType.Front
                    EventObjectType.SALESPOSTER -> PageType.Salesposter(id)
                    EventObjectType.PAGE -> PageType.Page(id)
                    EventObjectType.LISTING -> PageType.Collection(id)
                    else -> null
                }
            }
            else -> null
        }
    }
}
