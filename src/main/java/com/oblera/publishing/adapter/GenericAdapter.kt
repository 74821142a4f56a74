/*
 * A ListAdapter that hands every row decision to its ItemResolvers. getItemViewType asks each
 * resolver in order, records the first one that claims the item against that view type, and
 * onCreateViewHolder looks the resolver up again by that type. While the adapter is attached, it
 * keeps the RecyclerView for binding, preloading and pool sizing, forwards scroll events to the
 * visible holders and notifies the resolvers. Detaching cancels the scroll collection and clears
 * the reference. Rows are matched by class plus id and compared by equality.
 */
package com.oblera.publishing.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import reactivecircus.flowbinding.recyclerview.scrollEvents

/**
 * A list adapter whose rows come from [itemResolvers]: each item gets the view type of the first
 * resolver that claims it, and that resolver creates its holders.
 */
class GenericAdapter(
    private val itemResolvers: List<ItemResolver>,
    private val lifecycle: Lifecycle,
    private val preLoaders: PreLoaders = PreLoaders(),
    private val recyclerViewMeasurer: RecyclerViewMeasurer = DefaultRecyclerViewMeasurer(),
) : ListAdapter<Item, ItemViewHolder<Item>>(ItemDiff), NotifyItemChangedListener {

    /**
     * Work done ahead for the items of a submitted list, such as fetching their images.
     */
    fun interface PreLoader {
        /**
         * Called for every item of each submitted list, once per preloader, while the adapter is
         * attached.
         */
        fun preload(context: Context, item: Item)
    }

    class PreLoaders(val preLoaders: List<PreLoader> = emptyList())

    /**
     * Filled by getItemViewType, which RecyclerView calls before it creates a holder of that type,
     * so onCreateViewHolder can find the resolver.
     */
    private val viewTypeResolvers = mutableMapOf<Int, ItemResolver>()
    /**
     * Non-null only while attached; binding, preloading and pool sizing change their behaviour
     * when it is null.
     */
    private var recyclerView: RecyclerView? = null
    private var scrollJob: Job? = null

    fun getItemAtPos(position: Int): Item? = currentList.getOrNull(position)

    override fun submitList(list: List<Item>?) {
        super.submitList(list)
        // Lists submitted before the adapter is attached are shown but not preloaded.
        val context = recyclerView?.context ?: return
        list?.forEach { item -> preLoaders.preLoaders.forEach { it.preload(context, item) } }
    }

    /**
     * Throws when no resolver claims the item: every list must be covered by its resolvers.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        for (resolver in itemResolvers) {
            // A null result means the resolver does not claim this item, so the next resolver is
            // asked.
            val viewType = resolver.getItemViewType(item, position, itemCount) ?: continue
            // put returns null only the first time a view type is seen, so the pool limit of
            // CACHED_VIEWS is set at most once per type. A type first seen while detached never
            // gets that limit.
            if (viewTypeResolvers.put(viewType, resolver) == null && resolver.useCacheFor(viewType)) {
                recyclerView?.recycledViewPool?.setMaxRecycledViews(viewType, CACHED_VIEWS)
            }
            return viewType
        }
        // Reached only when every resolver returns null for this item.
        throw IllegalStateException("No ItemResolver for ${item::class.java.name} at $position")
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<Item> {
        val resolver = checkNotNull(viewTypeResolvers[viewType]) { "No ItemResolver for view type $viewType" }
        return (resolver.onCreateViewHolder(parent, viewType, currentList) as ItemViewHolder<Item>).also {
            // Holders share the lifecycle's coroutine scope, so their work ends when that
            // lifecycle is destroyed.
            it.coroutineScope = lifecycle.coroutineScope
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder<Item>, position: Int) {
        (holder as? ChangeableViewHolder)?.itemChangedCallback = this
        val attached = recyclerView
        // Holders get the RecyclerView when the adapter is attached and use the single-argument
        // bind otherwise.
        if (attached != null) holder.bind(getItem(position), attached) else holder.bind(getItem(position))
    }

    override fun notifyViewHolderChanged(position: Int) = notifyItemChanged(position)

    override fun onViewAttachedToWindow(holder: ItemViewHolder<Item>) = holder.onViewAttachedToWindow()

    override fun onViewDetachedFromWindow(holder: ItemViewHolder<Item>) = holder.onViewDetachedFromWindow()

    override fun onViewRecycled(holder: ItemViewHolder<Item>) {
        // The holder's disposables are cleared before its own recycle hook runs.
        holder.disposables.clear()
        holder.onViewRecycled()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        recyclerViewMeasurer.measure(recyclerView)
        // Only the default animator is replaced; a custom animator set on the list is kept.
        if (recyclerView.itemAnimator is DefaultItemAnimator) recyclerView.itemAnimator = ReusingItemAnimator()
        // Every scroll event goes to each child view currently laid out that has an
        // ItemViewHolder. Collection runs in the lifecycle scope until detach cancels it.
        scrollJob = recyclerView.scrollEvents()
            .onEach { event ->
                for (i in 0 until recyclerView.childCount) {
                    (recyclerView.getChildViewHolder(recyclerView.getChildAt(i)) as? ItemViewHolder<*>)
                        ?.onScrollEvent(event)
                }
            }
            .launchIn(lifecycle.coroutineScope)
        itemResolvers.forEach { it.onAttachedToRecyclerView(recyclerView) }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Stops the scroll forwarding that was started in onAttachedToRecyclerView.
        scrollJob?.cancel()
        this.recyclerView = null
        itemResolvers.forEach { it.onDetachedFromRecyclerView(recyclerView) }
    }

    /**
     * Keeps the holders that ask for it when their item changes.
     */
    private class ReusingItemAnimator : DefaultItemAnimator() {
        /**
         * A holder is reused when it asks for reuse itself, or when the default rules already
         * allow it.
         */
        override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>) =
            (viewHolder as? ItemViewHolder<*>)?.shouldReuseUpdatedViewHolder() == true ||
                super.canReuseUpdatedViewHolder(viewHolder, payloads)
    }

    private object ItemDiff : DiffUtil.ItemCallback<Item>() {
        /**
         * Items of different classes never match, even when their ids are equal.
         */
        override fun areItemsTheSame(oldItem: Item, newItem: Item) =
            oldItem::class == newItem::class && oldItem.id == newItem.id

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Item, newItem: Item) = oldItem == newItem
    }

    private companion object {
        const val CACHED_VIEWS = 10
    }
}
