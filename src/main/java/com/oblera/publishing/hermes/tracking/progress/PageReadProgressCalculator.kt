package com.oblera.publishing.hermes.tracking.progress

import com.oblera.publishing.adapter.Item
import javax.inject.Inject

/**
 * Follows a page's read progress: the deepest point the reader scrolled to and the items the page
 * holds, until [restartData].
 */
class PageReadProgressCalculator @Inject constructor() {
    private var maxScrollPercentage = 0
    private var itemCount = 0

    fun updateReadProgress(items: List<Item>) {
        itemCount = items.size
    }

    /** [current] is the scroll offset, [extent] the visible height and [range] the whole height. */
    fun updateMaxScrollPosition(current: Int, extent: Int, range: Int) {
        if (range <= 0) return
        maxScrollPercentage = maxOf(maxScrollPercentage, ((current + extent) * 100L / range).toInt().coerceAtMost(100))
    }

    fun getProgressData(): ProgressData = ProgressData(maxScrollPercentage, itemCount)

    fun restartData() {
        maxScrollPercentage = 0
        itemCount = 0
    }
}
