package com.oblera.publishing.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import reactivecircus.flowbinding.recyclerview.RecyclerViewScrollEvent

/**
 * Holder of one [Item] type. [GenericAdapter] binds it and passes on the view's attach, detach,
 * recycle and scroll events.
 */
abstract class ItemViewHolder<T : Item>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Scope of the adapter's lifecycle; work launched here ends with it.
     */
    var coroutineScope: CoroutineScope = MainScope()
        internal set

    /**
     * Subscriptions of the bound item; the adapter disposes of them when the holder is recycled.
     */
    internal val disposables = CompositeDisposable()

    fun addDisposable(disposable: Disposable): Boolean = disposables.add(disposable)

    abstract fun bind(item: T)

    /**
     * Binds with the list that shows the holder; by default as [bind].
     */
    open fun bind(item: T, recyclerView: RecyclerView) = bind(item)

    /**
     * True keeps this holder when its item changes, instead of animating to a new one.
     */
    open fun shouldReuseUpdatedViewHolder(): Boolean = false

    open fun onViewAttachedToWindow() = Unit

    open fun onViewDetachedFromWindow() = Unit

    open fun onViewRecycled() = Unit

    open fun onScrollEvent(event: RecyclerViewScrollEvent) = Unit
}
