/*
 * Renders the live progress component: every state gets the same layout resource id as its view
 * type, and each inflated view becomes a progress view holder carrying the optional live theme.
 */
package com.oblera.publishing.article.component.live.progress

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.oblera.publishing.article.R
import com.oblera.publishing.article.component.BaseLayoutRenderer
import com.oblera.publishing.hermes.live.ui.theme.LiveThemeConfig
import java.util.Optional
import kotlin.jvm.optionals.getOrNull

class LiveProgressRenderer(
    private val liveThemeConfig: Optional<LiveThemeConfig>
) :
    BaseLayoutRenderer<LiveProgressComponentState>() {
    override fun onViewTypeLayoutInflated(
        inflatedView: View,
        viewType: Int
    ): RecyclerView.ViewHolder =
        LiveProgressViewHolder(
            itemView = inflatedView,
            liveThemeConfig = liveThemeConfig.getOrNull()
        )

    override fun getItemViewType(componentState: LiveProgressComponentState, position: Int): Int =
        R.layout.component_live_progress
}
