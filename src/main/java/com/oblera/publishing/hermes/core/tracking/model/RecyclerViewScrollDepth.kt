/*
 * Tracks how far a list has been scrolled as a percentage of its total range, keeping both the
 * latest percentage and the deepest one seen.
 */
package com.oblera.publishing.hermes.core.tracking.model

class RecyclerViewScrollDepth {
    var maxScrollPosition: Int = 0
        private set
    var scrolledDepthPercentage: Int = 0
        private set

    var currentScrollDepthPercentage: Int = 0
        private set

    fun updateMaxScrollPosition(currentPos: Int, extent: Int, range: Int) {
        val currentScrollPosition = currentPos + extent
        // Visible bottom edge over range, truncated: offset 300, extent 200, range 1000 gives 50.
        val currentScrollDepthPercentage = (currentScrollPosition * 100.0 / range).toInt()
        // Strictly greater, so maxScrollPosition moves only when the percentage rises.
        if (currentScrollDepthPercentage > scrolledDepthPercentage) {
            scrolledDepthPercentage = currentScrollDepthPercentage
            maxScrollPosition = currentScrollPosition
        }
        // Updated on every call, even when scrolling back up.
        this.currentScrollDepthPercentage = currentScrollDepthPercentage
    }

    override fun toString(): String {
        return "$scrolledDepthPercentage%"
    }
}
