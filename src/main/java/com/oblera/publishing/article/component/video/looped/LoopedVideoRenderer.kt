/*
 * Maps each LoopedVideoComponentState to one fixed layout and builds its view holder by binding
 * the inflated view.
 */
package com.oblera.publishing.article.component.video.looped

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.oblera.publishing.article.R
import com.oblera.publishing.article.component.BaseLayoutRenderer
import com.oblera.publishing.article.databinding.ComponentVideoLoopedBinding

object LoopedVideoRenderer : BaseLayoutRenderer<LoopedVideoComponentState>() {

    override fun onViewTypeLayoutInflated(inflatedView: View, viewType: Int): RecyclerView.ViewHolder {
        val binding = ComponentVideoLoopedBinding.bind(inflatedView)
        return LoopedVideoViewHolder(binding)
    }

    /**
     * Returns the layout resource ID as the view type for every state and position, which is why
     * onViewTypeLayoutInflated ignores viewType.
     */
    override fun getItemViewType(componentState: LoopedVideoComponentState, position: Int): Int {
        return R.layout.component_video_looped
    }
}
