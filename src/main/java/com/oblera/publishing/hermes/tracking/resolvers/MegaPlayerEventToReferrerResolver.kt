/*
 * Builds a MegaPlayerReferrer from a MegaPlayer view event, taking the content id, name and url
 * from its data under the fixed type "Page"; every other event gives null.
 */
package com.oblera.publishing.hermes.tracking.resolvers

import com.oblera.publishing.hermes.tracking.EventToReferrerResolver
import com.oblera.publishing.hermes.tracking.model.Event
import com.oblera.publishing.hermes.tracking.model.MegaPlayerEvent
import com.oblera.publishing.hermes.tracking.model.MegaPlayerReferrer
import com.oblera.publishing.hermes.tracking.model.Referrer

internal class MegaPlayerEventToReferrerResolver : EventToReferrerResolver {
    override fun resolve(event: Event): Referrer? {
        return if (event is MegaPlayerEvent.View) {
            event.getMegaPlayerReferrer()
        } else {
            null
        }
    }
}

/**
 * Fields are copied unchanged from the event data; only the type is a constant.
 */
private fun MegaPlayerEvent.View.getMegaPlayerReferrer(): MegaPlayerReferrer =
    MegaPlayerReferrer(
        id = data.contentId,
        type = "Page",
        name = data.name,
        url = data.url,
    )
