/*
 * Tracking event recording a section click by its source and id.
 */
package com.oblera.publishing.hermes.core.events

import com.oblera.publishing.hermes.tracking.model.Event

data class SectionClickEvent(
    val source: String,
    val id: String,
) : Event()
