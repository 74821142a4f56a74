package com.oblera.publishing.hermes.core.events

import com.oblera.publishing.hermes.tracking.model.Event

/** The login service refused a request for too many requests; [message] is its reason. */
data class SpidTooManyRequestsEvent(val message: String) : Event()
