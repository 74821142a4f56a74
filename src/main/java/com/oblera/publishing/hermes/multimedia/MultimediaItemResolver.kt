/*
 * Maps every MultimediaItem to one view type and builds a MultimediaViewHolder for each inflated
 * view, passing the Router along so URL loads inside the web content can be routed.
 */
package com.oblera.publishing.hermes.multimedia

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.oblera.publishing.adapter.BaseItemResolver
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.presentation.multimedia.MultimediaItem
import com.oblera.publishing.hermes.routing.Router

class MultimediaItemResolver(
    private val router: Router,
) : BaseItemResolver<MultimediaItem>(MultimediaItem::class) {
    /**
     * Every multimedia item gets the same view type, whatever its position.
     */
    override fun getItemViewTypeSafe(item: MultimediaItem, position: Int) = ITEM_VIEW_TYPE

    override fun onViewTypeLayoutInflated(inflatedView: View, viewType: Int): RecyclerView.ViewHolder =
        MultimediaViewHolder(inflatedView, router)

    /**
     * With a pool limit of zero for this type, a detached holder is dropped instead of reused, so
     * a WebView still showing another item's page is never rebound.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // WebView holders are never kept in the recycled pool.
        recyclerView.recycledViewPool.setMaxRecycledViews(ITEM_VIEW_TYPE, 0)
    }

    /**
     * Returns true for any view type passed in, not only this resolver's.
     */
    override fun useCacheFor(viewType: Int) = true

    companion object {
        /**
         * The layout resource id doubles as the view type value.
         */
        private val ITEM_VIEW_TYPE = R.layout.hermes_multimedia_widget
    }
}
