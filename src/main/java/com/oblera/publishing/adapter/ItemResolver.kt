package com.oblera.publishing.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Claims the items it renders by giving them a view type, and creates their view holders. A
 * [GenericAdapter] asks its resolvers in order; the first one that answers a view type wins.
 */
interface ItemResolver {
    /**
     * The view type of [item], or null when this resolver does not render it.
     */
    fun getItemViewType(item: Item, position: Int): Int? = null

    /**
     * As [getItemViewType], also given the number of items in the list.
     */
    fun getItemViewType(item: Item, position: Int, total: Int): Int? = getItemViewType(item, position)

    fun onCreateViewHolder(parent: ViewGroup, viewType: Int, items: List<Item>): RecyclerView.ViewHolder

    /**
     * True to keep more recycled holders of [viewType], for views that are costly to create.
     */
    fun useCacheFor(viewType: Int): Boolean = false

    fun onAttachedToRecyclerView(recyclerView: RecyclerView) = Unit

    fun onDetachedFromRecyclerView(recyclerView: RecyclerView) = Unit
}
