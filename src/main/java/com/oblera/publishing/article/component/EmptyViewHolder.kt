/*
 * A placeholder holder whose view is a bare View and whose bind ignores the item.
 */
package com.oblera.publishing.article.component

import android.content.Context
import android.view.View
import com.oblera.publishing.adapter.Item
import com.oblera.publishing.adapter.ItemViewHolder

class EmptyViewHolder(context: Context) : ItemViewHolder<Item>(View(context)) {
    override fun bind(item: Item) { }
}
