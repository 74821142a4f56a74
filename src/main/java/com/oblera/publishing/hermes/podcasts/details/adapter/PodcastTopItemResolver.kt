/*
 * Maps every PodcastTopViewComponentState to the one component_podcast_top layout, and wraps the
 * inflated view in a PodcastTopViewHolder.
 */
package com.oblera.publishing.hermes.podcasts.details.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.oblera.publishing.adapter.BaseItemResolver
import com.oblera.publishing.hermes.podcasts.R
import com.oblera.publishing.hermes.podcasts.details.PodcastTopViewComponentState

class PodcastTopItemResolver : BaseItemResolver<PodcastTopViewComponentState>(
        PodcastTopViewComponentState::class
) {

    /**
     * Position and total are ignored, so every item of this type gets the same view type: the
     * layout resource id itself.
     */
    override fun getItemViewTypeSafe(
            item: PodcastTopViewComponentState,
            position: Int,
            total: Int
    ): Int = R.layout.component_podcast_top

    override fun onViewTypeLayoutInflated(inflatedView: View, viewType: Int): RecyclerView.ViewHolder = PodcastTopViewHolder(inflatedView)
}
