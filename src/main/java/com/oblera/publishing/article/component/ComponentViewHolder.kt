package com.oblera.publishing.article.component

import android.view.View
import com.oblera.publishing.adapter.ItemViewHolder
import com.oblera.publishing.article.ComponentState
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Base holder that binds one ComponentState subtype T.
 */
abstract class ComponentViewHolder<T : ComponentState>(itemView: View) : ItemViewHolder<T>(itemView) {
    /** The holder's root view. */
    val containerView: View get() = itemView

    private val disposables = CompositeDisposable()

    /** Keeps [disposable] until the holder is recycled. */
    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onViewRecycled() {
        disposables.clear()
    }
}
