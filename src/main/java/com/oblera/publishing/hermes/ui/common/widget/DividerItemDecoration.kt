/*
 * Draws a Drawable divider after each RecyclerView child that stores one under the tag id, below
 * items in vertical lists and to their right in horizontal ones. getItemOffsets reserves a gap as
 * thick as the drawable's intrinsic height or width, and onDraw then paints the drawable into that
 * gap. While skipLastItem is set, the adapter's final item gets neither a gap nor a divider. The
 * layout manager must be a LinearLayoutManager, whose orientation picks the axis.
 */
package com.oblera.publishing.hermes.ui.common.widget

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oblera.publishing.hermes.common.R

/**
 * Purpose: This ItemDecoration meant to provide divider which can be drawn below every item even in
 * carousels. This can provide drawing divider for both Vertical and Horizontal orientations.
 */
@Deprecated(
    message = "Since we have androidx.recyclerview.widget.DividerItemDecoration which can be used, " +
            "In the end NewsfeedItemDivider will be OK"
)
class DividerItemDecoration : RecyclerView.ItemDecoration() {
    /**
     * Reused scratch rect filled by getDecoratedBoundsWithMargins for each child, so drawing
     * allocates no rect per child.
     */
    private val mBounds = Rect()
    private var skipLastItem = true
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null) return
        if ((parent.layoutManager as LinearLayoutManager?)!!.orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent)
        } else {
            drawHorizontal(c, parent)
        }
    }

    private fun drawVertical(canvas: Canvas, parent: RecyclerView) {
        // Save count taken before clipping, so the finally block restores the canvas even if
        // drawing throws.
        val save = canvas.save()
        try {
            val left: Int
            val right: Int
            // With clipToPadding, dividers span only the padded content width and nothing is drawn
            // into the padding.
            if (parent.clipToPadding) {
                left = parent.paddingLeft
                right = parent.width - parent.paddingRight
                canvas.clipRect(
                    left,
                    parent.paddingTop,
                    right,
                    parent.height - parent.paddingBottom
                )
            } else {
                left = 0
                right = parent.width
            }
            val childCount  = getChildCount(parent)
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                val d = child.getTag(
                    tagId
                ) as Drawable?
                if (d == null) {
                    continue
                }
                parent.getDecoratedBoundsWithMargins(child, mBounds)
                // The divider sits at the bottom of the decorated bounds, which include the gap
                // from getItemOffsets, and it follows the child's translation; e.g. bounds bottom
                // 200, translationY 4.4 and intrinsic height 2 give top 202 and bottom 204.
                val bottom = (mBounds.bottom
                        + Math.round(child.translationY))
                val top = bottom - d.intrinsicHeight
                d.setBounds(left, top, right, bottom)
                d.draw(canvas)
            }
        } finally {
            canvas.restoreToCount(save)
        }
    }

    /**
     * Counts the attached children to decorate, dropping the last one only when it is the
     * adapter's final item; e.g. with 10 items and children at positions 5 to 9, it returns 4.
     */
    private fun getChildCount(parent: RecyclerView): Int {
        var childCount = parent.childCount
        if (skipLastItem && childCount > 0) {
            val lastItem = parent.getChildAt(childCount - 1)
            if (isLastItem(parent, lastItem)) {
                childCount--
            }
        }
        return childCount
    }

    private fun isLastItem(parent: RecyclerView, itemView: View): Boolean {
        val itemPosition = parent.getChildAdapterPosition(itemView)
        // Compares the adapter position with itemCount - 1, so an adapter must be set.
        return itemPosition == parent.adapter!!.itemCount - 1
    }

    private fun drawHorizontal(canvas: Canvas, parent: RecyclerView) {
        val save = canvas.save()
        try {
            val top: Int
            val bottom: Int
            if (parent.clipToPadding) {
                top = parent.paddingTop
                bottom = parent.height - parent.paddingBottom
                canvas.clipRect(
                    parent.paddingLeft,
                    top,
                    parent.width - parent.paddingRight,
                    bottom
                )
            } else {
                top = 0
                bottom = parent.height
            }
            val childCount  = getChildCount(parent)
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                val d = child.getTag(
                    tagId
                ) as Drawable?
                if (d == null) {
                    continue
                }
                parent.layoutManager!!.getDecoratedBoundsWithMargins(child, mBounds)
                val right = (mBounds.right
                        + Math.round(child.translationX))
                // Mirrors the vertical case on the x axis: the divider ends at the decorated right
                // edge plus translationX and is intrinsicWidth wide.
                val left = right - d.intrinsicWidth
                d.setBounds(left, top, right, bottom)
                d.draw(canvas)
            }
        } finally {
            canvas.restoreToCount(save)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The final item gets no space, which matches getChildCount leaving it undrawn.
        if (skipLastItem && isLastItem(parent, view)) {
            outRect.setEmpty()
            return
        }
        val drawable = view.getTag(
            tagId
        ) as Drawable?
        if (drawable == null) {
            // Untagged views get no gap, which matches onDraw skipping them.
            outRect.set(0, 0, 0, 0)
            return
        }
        // Reserves the divider's thickness after the item on the scrolling axis, the space onDraw
        // paints into.
        if ((parent.layoutManager as LinearLayoutManager?)!!.orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, drawable.intrinsicHeight)
        } else {
            outRect.set(0, 0, drawable.intrinsicWidth, 0)
        }
    }

    companion object {
        /**
         * Tag key under which item views must store their divider Drawable.
         */
        private val tagId = R.id.divider_decorator_tag
    }
}
