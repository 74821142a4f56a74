package com.oblera.publishing.hermes.pulse.model.data

/**
 * Gives page view objects their full Pulse id in the app's client namespace.
 */
class PulseFullObjectIdCreator(private val clientId: String) {
    fun createPulseFullObjectId(eventData: PulsePageViewEventData): String =
        eventData.getPulseFullObjectId(clientId)
}
