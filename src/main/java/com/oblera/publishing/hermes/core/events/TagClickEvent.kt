/*
 * Event for a tag click, holding a source and an id as strings.
 */
package com.oblera.publishing.hermes.core.events

import com.oblera.publishing.hermes.tracking.model.Event

data class TagClickEvent(val source: String, val id: String) : Event()
