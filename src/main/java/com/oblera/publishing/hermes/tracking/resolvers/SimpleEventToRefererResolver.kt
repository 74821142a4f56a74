/*
 * Maps three simple events, comments, external and cogwheel, each to its own fixed referrer
 * object. No event data is carried over, so every event of one type yields the same referrer, and
 * any other event yields null.
 */
package com.oblera.publishing.hermes.tracking.resolvers

import com.oblera.publishing.hermes.tracking.EventToReferrerResolver
import com.oblera.publishing.hermes.tracking.model.CogwheelDialogReferrer
import com.oblera.publishing.hermes.tracking.model.CogwheelSimpleEvent
import com.oblera.publishing.hermes.tracking.model.CommentsReferrer
import com.oblera.publishing.hermes.tracking.model.CommentsSimpleEvent
import com.oblera.publishing.hermes.tracking.model.Event
import com.oblera.publishing.hermes.tracking.model.ExternalReferrer
import com.oblera.publishing.hermes.tracking.model.ExternalSimpleEvent
import com.oblera.publishing.hermes.tracking.model.Referrer

internal class SimpleEventToRefererResolver : EventToReferrerResolver {
    override fun resolve(event: Event): Referrer? {
        // The checks use is, so subclasses of these event types match as well.
        return when (event) {
            is CommentsSimpleEvent -> CommentsReferrer
            is ExternalSimpleEvent -> ExternalReferrer
            is CogwheelSimpleEvent -> CogwheelDialogReferrer
            else -> null
        }
    }
}
