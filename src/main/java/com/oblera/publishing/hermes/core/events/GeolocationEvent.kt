/*
 * Two data-class events, Granted and Denied, each forwarding a free-form source string to the
 * parent.
 */
package com.oblera.publishing.hermes.core.events

import com.oblera.publishing.hermes.tracking.model.Event

sealed class GeolocationEvent(open val source: String) : Event() {

    data class Granted(override val source: String) : GeolocationEvent(source = source)
    data class Denied(override val source: String) : GeolocationEvent(source = source)
}
