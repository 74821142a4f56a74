/*
 * Progress tracking events: a start tagged with its source, then a success or an error.
 */
package com.oblera.publishing.hermes.core.events

import com.oblera.publishing.hermes.tracking.model.Event

sealed class PerformanceEvent : Event() {
    data class ProgressStart(val sourceTag: String) : PerformanceEvent()
    /**
     * Having no fields, the success and error events override toString to give a fixed readable
     * label.
     */
    class ProgressSuccess : PerformanceEvent() {
        override fun toString(): String = "PerformanceEvent.ProgressSuccess"
    }
    class ProgressError : PerformanceEvent() {
        override fun toString(): String = "PerformanceEvent.ProgressError"
    }
}
