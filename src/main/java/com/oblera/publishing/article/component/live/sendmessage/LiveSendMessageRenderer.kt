/*
 * Renders the live send-message component: each state maps to the send-message layout id as its
 * view type, and each inflated view becomes a send-message view holder sharing this renderer's
 * navigation listener and optional theme.
 */
package com.oblera.publishing.article.component.live.sendmessage

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.oblera.publishing.article.R
import com.oblera.publishing.article.component.BaseLayoutRenderer
import com.oblera.publishing.hermes.live.ui.theme.LiveThemeConfig
import com.oblera.publishing.hermes.routing.navigation.NavigationClickListener
import java.util.Optional
import kotlin.jvm.optionals.getOrNull

class LiveSendMessageRenderer(
    private val liveThemeConfig: Optional<LiveThemeConfig>,
    private val navigationClickListener: NavigationClickListener
): BaseLayoutRenderer<LiveSendMessageComponentState>() {

    override fun onViewTypeLayoutInflated(
        inflatedView: View,
        viewType: Int
    ): RecyclerView.ViewHolder =
         LiveSendMessageViewHolder(
             navigationClickListener = navigationClickListener,
             itemView = inflatedView,
             liveThemeConfig = liveThemeConfig.getOrNull()
         )

    override fun getItemViewType(componentState: LiveSendMessageComponentState, position: Int): Int =
        ITEM_VIEW_TYPE

    companion object {
        /**
         * The layout resource id serves as the view type, so all states of this component share
         * one holder type.
         */
        private val ITEM_VIEW_TYPE: Int = R.layout.component_live_send_message
    }
}
