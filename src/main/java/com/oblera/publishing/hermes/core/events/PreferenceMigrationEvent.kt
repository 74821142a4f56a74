/*
 * Tracking event giving the prior preference version and whether migration changed anything.
 */
package com.oblera.publishing.hermes.core.events

import com.oblera.publishing.hermes.tracking.model.Event

data class PreferenceMigrationEvent(
    val previousVersion: Int,
    val anyChanges: Boolean,
) : Event()
