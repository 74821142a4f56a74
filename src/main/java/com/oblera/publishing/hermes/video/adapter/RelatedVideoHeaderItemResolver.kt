/*
 * Binds RelatedVideoHeader items into a RecyclerView: each item reports a layout resource id as
 * its view type, and each inflated view is wrapped in a RelatedVideoHeaderViewHolder.
 */
package com.oblera.publishing.hermes.video.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.oblera.publishing.hermes.R

class RelatedVideoHeaderItemResolver(
) : com.oblera.publishing.adapter.BaseItemResolver<com.oblera.publishing.hermes.video.RelatedVideoHeader>(
    com.oblera.publishing.hermes.video.RelatedVideoHeader::class
) {

    override fun onViewTypeLayoutInflated(inflatedView: View, viewType: Int): RecyclerView.ViewHolder {
        // The viewType argument is not checked, so every view this resolver inflates gets the
        // header holder.
        return com.oblera.publishing.hermes.video.RelatedVideoHeaderViewHolder(inflatedView)
    }

    override fun getItemViewTypeSafe(
        item: com.oblera.publishing.hermes.video.RelatedVideoHeader,
        position: Int,
        adapterItemsCount: Int
    ): Int? {
        // Every header gets the same id, whatever its position or the item count.
        return R.layout.layout_related_video_header
    }
}
