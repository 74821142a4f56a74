/*
 * Claims LiveItem entries for the adapter under one view type and creates a Compose-backed
 * LiveItemViewHolder for them, handing each holder the click, visibility and video dependencies;
 * the optional theme is unwrapped to null when empty.
 */
package com.oblera.publishing.hermes.live.recycler

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.oblera.publishing.adapter.Item
import com.oblera.publishing.adapter.ItemResolver
import com.oblera.publishing.hermes.live.R
import com.oblera.publishing.hermes.live.api.LiveVideo
import com.oblera.publishing.hermes.live.ui.theme.LiveThemeConfig
import com.oblera.publishing.hermes.routing.navigation.NavigationClickListener
import java.util.Optional
import kotlin.jvm.optionals.getOrNull

class LiveItemResolver(
    private val navigationClickListener: NavigationClickListener,
    private val liveThemeConfig: Optional<LiveThemeConfig>,
    private val itemVisibilityListener: ItemVisibilityListener,
    private val liveVideo: LiveVideo,
) : ItemResolver {
    override fun getItemViewType(item: Item, position: Int): Int? {
        // Every LiveItem shares this one view type; the holder picks message or separator content
        // later in bind.
        return if (item is LiveItem) R.id.live_item_view_type_id
        else null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int, items: List<Item>): RecyclerView.ViewHolder {
        // Each holder gets a fresh ComposeView whose content is only set in bind.
        return LiveItemViewHolder(
            ComposeView(parent.context),
            navigationClickListener,
            liveThemeConfig.getOrNull(),
            itemVisibilityListener,
            liveVideo
        )
    }
}
