package com.oblera.publishing.hermes.pulse.store

import com.oblera.publishing.hermes.pulse.creators.JsonObjectWithEvent

/**
 * Keeps state from the events about to be sent.
 */
interface PulseStore {
    fun notifyEventPosted(jsonObjectWithEvent: JsonObjectWithEvent)
}

/**
 * NAVIGATION: the page was reached by navigating; ALTERNATIVE: it was shown again in the same
 * screen.
 */
enum class NavigationType {
    NAVIGATION,
    ALTERNATIVE,
}
