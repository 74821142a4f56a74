/*
 * Describes leaving a TV frontpage or listing as a Pulse page-leave payload. The isFrontpage flag
 * picks both the object type and the shape of the full object id.
 */
package com.oblera.publishing.hermes.pulse.model.data

import com.oblera.publishing.hermes.pulse.creators.constructPulseFullObjectId
import com.oblera.publishing.hermes.pulse.model.EventObjectType
import com.oblera.publishing.hermes.tracking.model.EngagementObjectData

internal data class PulseTvListingLeaveEventData(
    val pageId: String,
    val pageName: String,
    val pageType: String,
    val isFrontpage: Boolean
) : PulsePageLeaveEventData {
    override val type = if (isFrontpage) EventObjectType.FRONTPAGE else EventObjectType.LISTING
    override val name: String = pageName
    override val engagementObjectData: EngagementObjectData? = null

    /**
     * Frontpage ids omit the subtype, while listing ids carry pageType as the subtype. The same
     * pageId therefore produces different ids depending on the flag.
     */
    override fun getPulseFullObjectId(clientId: String): String = if (isFrontpage) {
        constructPulseFullObjectId(
            clientId,
            type = type,
            id = pageId
        )
    } else {
        constructPulseFullObjectId(
            clientId,
            type = type,
            subtype = pageType,
            id = pageId
        )
    }
}
