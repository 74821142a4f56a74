/*
 * Tracking event for a failed network request, carrying its code and URL.
 */
package com.oblera.publishing.hermes.core.events

import com.oblera.publishing.hermes.tracking.model.Event

data class NetworkRequestFail(val code: Int, val url: String) : Event()
