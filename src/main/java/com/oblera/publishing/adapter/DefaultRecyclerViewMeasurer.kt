/*
 * Registers a one-shot global layout listener. It stores the RecyclerView's measured height once
 * both width and height are positive, then unregisters itself. recyclerViewHeight stays null until
 * that layout pass happens.
 */
package com.oblera.publishing.adapter

import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView

class DefaultRecyclerViewMeasurer: RecyclerViewMeasurer {
    override var recyclerViewHeight: Int? = null

    override fun measure(recyclerView: RecyclerView){
        val vto = recyclerView.viewTreeObserver
        vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (recyclerView.measuredWidth > 0 && recyclerView.measuredHeight > 0){
                    recyclerViewHeight = recyclerView.measuredHeight
                    // The observer captured at registration may no longer be alive, so the
                    // listener is removed from the view's current observer instead.
                    if (vto.isAlive) {
                        vto.removeOnGlobalLayoutListener(this)
                    } else{
                        recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            }
        })
    }
}
