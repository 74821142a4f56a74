/*
 * Renders each MalformedItem with one layout, whose resource id also serves as its view type, and
 * binds the item's adapter name, its type path and the failure's stack trace into that layout's
 * three text views.
 */
package com.oblera.publishing.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.oblera.publishing.adapter.databinding.ComponentMalformedBoxBinding

/**
 * Shows each [MalformedItem] as a box with its adapter, type and the failure's stack trace.
 */
class MalformedItemItemResolver : BaseItemResolver<MalformedItem>(MalformedItem::class) {

    override fun getItemViewTypeSafe(item: MalformedItem, position: Int): Int = R.layout.component_malformed_box

    override fun onViewTypeLayoutInflated(inflatedView: View, viewType: Int): RecyclerView.ViewHolder =
        MalformedViewHolder(ComponentMalformedBoxBinding.bind(inflatedView))

    private class MalformedViewHolder(
        private val binding: ComponentMalformedBoxBinding,
    ) : ItemViewHolder<MalformedItem>(binding.root) {
        override fun bind(item: MalformedItem) {
            binding.title.text = item.adapterName
            // Nulls are dropped before joining, so type "a" with no subtype shows "a", and with
            // neither the text is empty.
            binding.json.text = listOfNotNull(item.type, item.subtype).joinToString("/")
            binding.stacktrace.text = item.exception?.stackTraceToString()
        }
    }
}
