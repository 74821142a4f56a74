package com.oblera.publishing.hermes.tracking.resolvers

import com.oblera.publishing.hermes.tracking.EventToReferrerResolver
import com.oblera.publishing.hermes.tracking.model.Event
import com.oblera.publishing.hermes.tracking.model.Referrer
import com.oblera.publishing.hermes.tracking.model.SimpleScreenViewEvent
import com.oblera.publishing.hermes.tracking.model.SimpleScreenViewReferrer

internal class SimpleScreenViewEventToReferrerResolver : EventToReferrerResolver {
    override fun resolve(event: Event): Referrer? {
        // Only the page name is carried over. Events of any other type give null.
        return (event as? SimpleScreenViewEvent)?.let {
            SimpleScreenViewReferrer(name = it.pageName)
        }
    }
}
