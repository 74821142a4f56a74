/*
 * Event for one ad load on an inventory code, with its duration and a bucketed label for that
 * duration.
 */
package com.oblera.publishing.hermes.core.events

import com.oblera.publishing.hermes.tracking.model.Event

class AdLoadedEvent(
    val inventoryCode: String,
    val duration: Long
) : Event() {

    /**
     * Buckets are half-open and labelled as duration divided by 1000, so 1500 gives "1.0 - 2.0"
     * and 5000 gives "> 5.0".
     */
    fun speedCategory(): String {
        return when {
            duration < 500 -> "0.0 - 0.5"
            duration < 1000 -> "0.5 - 1.0"
            duration < 2000 -> "1.0 - 2.0"
            duration < 3000 -> "2.0 - 3.0"
            duration < 4000 -> "3.0 - 4.0"
            duration < 5000 -> "4.0 - 5.0"
            else -> "> 5.0"
        }
    }
}
