/*
 * Wraps a value that may be handled at most once, using an atomic flag so only the first consumer
 * runs its action.
 */
package com.oblera.publishing.hermes.presentation.data.model

import java.util.concurrent.atomic.AtomicBoolean

class SingleEvent<out T>(
    private val value: T? = null
) {
    private val consumed = AtomicBoolean(false)

    fun consumeEvent(action: (T) -> Unit) {
        // The flag is set even when the value is null, so a null event counts as consumed without
        // the action running.
        if (!consumed.getAndSet(true)) {
            value?.let { action.invoke(it) }
        }
    }

    fun isConsumed(): Boolean = consumed.get()
}
