/*
 * Base view holder bound to a component-state type; containerView simply returns itemView.
 */
package com.oblera.publishing.article.component

import android.view.View
import com.oblera.publishing.adapter.ItemViewHolder
import com.oblera.publishing.article.ComponentState

abstract class ComponentViewHolder<T : ComponentState>(itemView: View) : ItemViewHolder<T>(itemView) {
    /** The holder's root view. */
    val containerView: View get() = itemView
}
