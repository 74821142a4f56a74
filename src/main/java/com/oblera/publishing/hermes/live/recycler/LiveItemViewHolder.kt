/*
 * Shows one live item in a ComposeView: bind stores the item and sets Compose content, a themed
 * pinned or regular message for LiveMessage and a transparent gap for LiveSeparator. Message
 * content receives the shared LiveVideo through localLiveVideo, and navigation requests from the
 * composables go to the click listener along with this holder's itemView. When the view attaches
 * to or detaches from the window, the last bound message reports its live blog id and message id
 * to the visibility listener, so nothing is reported before the first bind or for separators.
 */
package com.oblera.publishing.hermes.live.recycler

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import com.oblera.publishing.adapter.ItemViewHolder
import com.oblera.publishing.hermes.live.api.LiveVideo
import com.oblera.publishing.hermes.live.api.localLiveVideo
import com.oblera.publishing.hermes.live.ui.message.MessageComposable
import com.oblera.publishing.hermes.live.ui.message.MessageData
import com.oblera.publishing.hermes.live.ui.message.PinnedMessageComposable
import com.oblera.publishing.hermes.live.ui.theme.LiveThemeComposable
import com.oblera.publishing.hermes.live.ui.theme.LiveThemeConfig
import com.oblera.publishing.hermes.routing.navigation.NavigationClickListener
import com.oblera.publishing.hermes.routing.navigation.NavigationData

internal class LiveItemViewHolder(
    private val composeView: ComposeView,
    private val navigationClickListener: NavigationClickListener,
    private val liveThemeConfig: LiveThemeConfig?,
    private val itemVisibilityListener: ItemVisibilityListener,
    private val liveVideo: LiveVideo,
) : ItemViewHolder<LiveItem>(composeView) {

    /**
     * Created once per holder, so every bind passes the same lambda instance; it always reports
     * itemView as the clicked view.
     */
    private val navigate: (NavigationData) -> Unit = { navigation ->
        navigationClickListener.onClick(itemView, navigation)
    }

    /**
     * Kept for the attach and detach callbacks, which receive no item; it is null until the first
     * bind.
     */
    private var liveItem: LiveItem? = null

    override fun bind(item: LiveItem) {
        liveItem = item
        // Each bind replaces the whole composition, so a recycled holder shows only the newest
        // item.
        composeView.setContent {
            when (item) {
                is LiveMessage -> MessageView(item.messageData, liveThemeConfig, navigate)
                is LiveSeparator -> Separator()
            }
        }
    }

    @Composable
    private fun MessageView(
        data: MessageData?,
        liveThemeConfig: LiveThemeConfig?,
        navigate: (NavigationData) -> Unit,
    ) {
        LiveThemeComposable(
            liveThemeConfig = liveThemeConfig,
        ) {
            CompositionLocalProvider(localLiveVideo provides liveVideo) {
                // A message whose data is null renders nothing.
                if (data != null) {
                    if (data.isPinned) {
                        PinnedMessageComposable(
                            messageData = data,
                            navigate = navigate,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 16.dp, end = 16.dp),
                        )
                    } else {
                        MessageComposable(
                            messageData = data,
                            navigate = navigate,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 16.dp, end = 16.dp),
                        )
                    }
                }
            }
        }
    }

    @Composable
    private fun Separator() {
        // A transparent 8dp divider works as a blank gap.
        HorizontalDivider(thickness = 8.dp, color = Color.Transparent)
    }

    override fun onViewAttachedToWindow() {
        super.onViewAttachedToWindow()
        (liveItem as? LiveMessage)?.let { item ->
            itemVisibilityListener.itemAttached(
                liveBlogId = item.liveBlogId, messageId = item.messageData?.id
            )
        }
    }

    override fun onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow()
        (liveItem as? LiveMessage)?.let { item ->
            itemVisibilityListener.itemDetached(
                liveBlogId = item.liveBlogId, messageId = item.messageData?.id
            )
        }
    }

    override fun shouldReuseUpdatedViewHolder() = true
}
