/*
 * Binds RelatedVideo items into a RecyclerView: every item reports one layout resource id as its
 * view type, and each inflated view becomes a RelatedVideoViewHolder.
 */
package com.oblera.publishing.hermes.video.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.oblera.publishing.hermes.R

class RelatedVideoItemResolver(
    private val imageLoader: com.oblera.publishing.hermes.ui.common.image.ImageLoader,
    private val relatedVideoClickListener: com.oblera.publishing.hermes.video.RelatedVideoClickListener
) : com.oblera.publishing.adapter.BaseItemResolver<com.oblera.publishing.hermes.video.RelatedVideo>(com.oblera.publishing.hermes.video.RelatedVideo::class) {

    override fun onViewTypeLayoutInflated(inflatedView: View, viewType: Int): RecyclerView.ViewHolder {
        // The viewType is not checked, and every holder receives the resolver's own image loader
        // and click listener, so all rows share those two instances.
        return com.oblera.publishing.hermes.video.RelatedVideoViewHolder(inflatedView, imageLoader, relatedVideoClickListener)
    }

    override fun getItemViewTypeSafe(
        item: com.oblera.publishing.hermes.video.RelatedVideo,
        position: Int,
        adapterItemsCount: Int
    ): Int? {
        return R.layout.layout_related_video
    }
}
