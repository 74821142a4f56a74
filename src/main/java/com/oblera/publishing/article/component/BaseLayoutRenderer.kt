package com.oblera.publishing.article.component

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.oblera.publishing.adapter.Item
import com.oblera.publishing.article.ComponentState
import com.oblera.publishing.hermes.ui.common.extensions.layoutInflater

/**
 * A renderer whose view types are layout resources: the layout of a view type is inflated and
 * handed to [onViewTypeLayoutInflated] for its holder.
 */
abstract class BaseLayoutRenderer<T : ComponentState> : ComponentRenderer<T> {

    abstract fun onViewTypeLayoutInflated(inflatedView: View, viewType: Int): RecyclerView.ViewHolder

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int, items: List<Item>): RecyclerView.ViewHolder =
        onViewTypeLayoutInflated(parent.layoutInflater().inflate(viewType, parent, false), viewType)
}
