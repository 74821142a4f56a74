/*
 * Tracking event that reports a count as a bucket label, not the exact value.
 */
package com.oblera.publishing.hermes.core.events

import com.oblera.publishing.hermes.tracking.model.Event

class BookmarkCountEvent(count: Int) : Event() {
    /**
     * Ranges are inclusive, so 5 gives "1-5" and 6 gives "6-20".
     */
    val countString: String = when (count) {
        0 -> "0"
        in 1..5 -> "1-5"
        in 6..20 -> "6-20"
        in 21..100 -> "21-100"
        else -> ">100"
    }

    override fun toString(): String {
        return "BookmarkCountEvent " + countString;
    }
}
