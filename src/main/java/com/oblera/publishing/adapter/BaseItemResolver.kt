/*
 * Base for resolvers that handle one Item subclass. It answers view-type queries only for items of
 * that class and hands them to the subclass already cast. It then inflates the layout whose
 * resource id is the view type and lets the subclass wrap the view in a holder.
 */
package com.oblera.publishing.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.reflect.KClass

abstract class BaseItemResolver<T : Item>(
    private val type: KClass<T>
) : ItemResolver {

    /**
     * This is final, so subclasses cannot skip the class check, and items of any other class
     * always get null.
     */
    final override fun getItemViewType(item: Item, position: Int): Int? {
        @Suppress("UNCHECKED_CAST")
        return if (type.isInstance(item)) {
            // The unchecked cast holds because isInstance has just passed for this item.
            getItemViewTypeSafe(item as T, position)
        } else {
            null
        }
    }

    abstract fun getItemViewTypeSafe(item: T, position: Int): Int?

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
        items: List<Item>
    ): RecyclerView.ViewHolder {
        // The view type is used directly as a layout resource id. Passing false leaves attaching
        // the view to RecyclerView, and items is not used here.
        return onViewTypeLayoutInflated(
            LayoutInflater.from(parent.context).inflate(viewType, parent, false),
            viewType
        )
    }

    protected abstract fun onViewTypeLayoutInflated(
        inflatedView: View,
        viewType: Int
    ): RecyclerView.ViewHolder
}
