/*
 * Event with no fields, carrying nothing beyond the Event base class.
 */
package com.oblera.publishing.hermes.core.events

import com.oblera.publishing.hermes.tracking.model.Event

class Startup : Event()
