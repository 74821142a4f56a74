/*
 * Reports the RecyclerView's vertical scroll offset, extent and range to the callback whenever the
 * scroll state changes; the new state itself is not passed on.
 */
package com.oblera.publishing.hermes.tracking

import androidx.recyclerview.widget.RecyclerView

class PulseScrollListener(
    private val onScrollStateChanged: (
        offset: Int,
        extent: Int,
        range: Int,
    ) -> Unit,
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        onScrollStateChanged(
            recyclerView.computeVerticalScrollOffset(),
            recyclerView.computeVerticalScrollExtent(),
            recyclerView.computeVerticalScrollRange(),
        )
    }
}
