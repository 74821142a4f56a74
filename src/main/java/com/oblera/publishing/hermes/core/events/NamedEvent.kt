package com.oblera.publishing.hermes.core.events

import com.oblera.publishing.hermes.tracking.model.Event

/*
 * Raw named event.
 */
data class NamedEvent(val name: String) : Event()
