/*
 * Lists widget types, each carrying the name used in tracking events.
 */
package com.oblera.publishing.hermes.initialization.tracking

internal enum class EventWidgetType(val trackingName: String) {
    OLYMPICS("OlympicsWidget")
}
