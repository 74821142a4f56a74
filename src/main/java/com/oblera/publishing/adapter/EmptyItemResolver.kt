/*
 * A resolver that accepts every item, reports Int.MIN_VALUE as the view type and builds holders
 * around a bare View whose bind does nothing.
 */
package com.oblera.publishing.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

object EmptyItemResolver : ItemResolver {
    /**
     * This never returns null, whatever the item or position.
     */
    override fun getItemViewType(item: Item, position: Int): Int {
        return Int.MIN_VALUE
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
        items: List<Item>
    ): RecyclerView.ViewHolder {
        // The bare View has no content, and no layout params are set on it here.
        return EmptyItemViewHolder(View(parent.context))
    }

    private class EmptyItemViewHolder(
        itemView: View
    ) : ItemViewHolder<Item>(itemView) {
        override fun bind(item: Item) = Unit
    }
}
