/*
 * A plain event class carrying only the name of a picked region.
 */
package com.oblera.publishing.hermes.core.events

import com.oblera.publishing.hermes.tracking.model.Event

class LocalNewsStaticLocationPickedEvent(val regionName: String) : Event()
