/*
 * Gives each forecast entry an even horizontal gap and doubles it at the two ends of the list.
 */
package com.oblera.publishing.hermes.weather

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.oblera.publishing.hermes.R

/**
 * Spaces the forecast's entries apart, and the list from the card's edges.
 */
class HorizontalPaddingItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val padding = context.resources.getDimensionPixelSize(R.dimen.weather_entry_padding)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With padding 8 and five items, the first gets 16 on the left, the last 16 on the right,
        // and the rest 8 on each side; a sole item gets 16 on both.
        outRect.left = if (position == 0) padding * 2 else padding
        outRect.right = if (position == (parent.adapter?.itemCount ?: 0) - 1) padding * 2 else padding
    }
}
