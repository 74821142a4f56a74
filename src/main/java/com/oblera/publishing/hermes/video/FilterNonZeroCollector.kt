/*
 * Passes numeric values on to the wrapped collector and drops any value whose float form is zero.
 */
package com.oblera.publishing.hermes.video

import kotlinx.coroutines.flow.FlowCollector

private class FilterNonZeroCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A non-numeric value throws ClassCastException.
        val numericValue = value as Number

        // 0, 0L and 0.0 are all dropped, while NaN passes through.
        if (numericValue.toFloat() != 0f) {
            collector.emit(value)
        }
    }
}
