/*
 * Describes a TV listing or front page for Pulse page view events, using isFrontpage to choose
 * both the object type and how the full object id is built.
 */
package com.oblera.publishing.hermes.pulse.model.data

import com.oblera.publishing.hermes.pulse.creators.constructPulseFullObjectId
import com.oblera.publishing.hermes.pulse.model.EventObjectType

internal data class TvListingPageEventData(
    val pageId: String,
    val pageName: String,
    val pageType: String,
    val isFrontpage: Boolean
) : PulsePageViewEventData {
    /**
     * Starts as null and can only be assigned from inside this class.
     */
    override var url: String? = null
        private set
    /**
     * Recomputed from isFrontpage on every read.
     */
    override val type: EventObjectType
        get() = if (isFrontpage) {
            EventObjectType.FRONTPAGE
        } else {
            EventObjectType.LISTING
        }
    override val name: String = pageName

    override fun getPulseFullObjectId(newsroomId: String): String {
        // Front page ids leave out pageType and are built from newsroom, type and page id. Listing
        // ids insert pageType before the page id.
        return if (isFrontpage) {
            constructPulseFullObjectId(newsroomId, type, pageId)
        } else {
            constructPulseFullObjectId(newsroomId, type, pageType, pageId)
        }
    }
}
