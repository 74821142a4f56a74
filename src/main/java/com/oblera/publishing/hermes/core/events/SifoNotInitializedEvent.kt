/*
 * Tracking event carrying an event count when Sifo is not initialized.
 */
package com.oblera.publishing.hermes.core.events

import com.oblera.publishing.hermes.tracking.model.Event

class SifoNotInitializedEvent(val eventCount: Int) : Event()
