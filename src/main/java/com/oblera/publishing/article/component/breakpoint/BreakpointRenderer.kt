/*
 * Gives every breakpoint the same view type and a holder built from the parent's context alone.
 */
package com.oblera.publishing.article.component.breakpoint

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.oblera.publishing.adapter.Item
import com.oblera.publishing.article.R
import com.oblera.publishing.article.component.ComponentRenderer
import com.oblera.publishing.article.component.EmptyViewHolder

/** Renders a breakpoint as an empty view. */
object BreakpointRenderer : ComponentRenderer<BreakpointComponentState> {

    /**
     * The view type is an id resource, not a layout, and onCreateViewHolder ignores it and the
     * items, inflating nothing.
     */
    override fun getItemViewType(componentState: BreakpointComponentState, position: Int): Int = R.id.breakpoint

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int, items: List<Item>): RecyclerView.ViewHolder =
        EmptyViewHolder(parent.context)
}
