/*
 * Shows the live send-message button in a ComposeView and routes its taps. bind pushes each state
 * into a state flow that the composition built once in init collects to draw the texts. A tap
 * records an engagement event, then either opens the login wall or navigates to the live
 * send-message route with the current ids.
 */
package com.oblera.publishing.article.component.live.sendmessage

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.hermes.live.navigation.LiveRoute
import com.oblera.publishing.hermes.live.ui.send.SendMessageButtonComposable
import com.oblera.publishing.hermes.live.ui.theme.LiveTheme
import com.oblera.publishing.hermes.live.ui.theme.LiveThemeComposable
import com.oblera.publishing.hermes.live.ui.theme.LiveThemeConfig
import com.oblera.publishing.hermes.loginwall.LoginWallPayload
import com.oblera.publishing.hermes.loginwall.model.LoginWallArea
import com.oblera.publishing.hermes.routing.navigation.NavigationClickListener
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.LiveBlogArticleEventData
import com.oblera.publishing.hermes.tracking.model.LiveBlogEvent
import kotlinx.coroutines.flow.MutableStateFlow

class LiveSendMessageViewHolder(
    private val navigationClickListener: NavigationClickListener,
    itemView: View,
    liveThemeConfig: LiveThemeConfig?
) : ComponentViewHolder<LiveSendMessageComponentState>(itemView) {

    /**
     * Starts from the default state (null texts, blog id 0, empty article id) until bind is first
     * called.
     */
    private val stateFlow = MutableStateFlow(LiveSendMessageComponentState())

    init {
        (itemView as ComposeView).setContent {
            // Collecting with lifecycle awareness recomposes the content whenever bind replaces
            // the flow's value.
            val streamState = stateFlow.collectAsStateWithLifecycle()
            LiveThemeComposable(liveThemeConfig = liveThemeConfig) {
                // The action is chosen from the current flow value: true leads to the login wall,
                // false to the send-message route.
                val onOpenClick = if (stateFlow.value.shouldShowUserMessageLoginWall) {
                    remember(this, itemView) {
                        {
                            // The encoded payload is appended to the login route, giving a deep
                            // link that names the send-message area.
                            val payload = LoginWallPayload(LoginWallArea.LiveSendMessage)
                            navigationClickListener.onClick(
                                itemView,
                                NavigationData("hermes://login/" + payload.encodedPayload)
                            )
                        }
                    }
                } else {
                    // The lambda reads streamState at tap time, so it navigates with the latest
                    // bound ids rather than those present when it was created.
                    remember(this, streamState) {
                        {
                            navigate(streamState.value)
                        }
                    }
                }
                // The outer bottom padding leaves space below the section, while the inner padding
                // sits inside the themed background.
                SendMessageButtonComposable(
                    contentText = streamState.value.buttonText,
                    descriptionText = streamState.value.description,
                    onOpenClick = remember(streamState, onOpenClick) {
                        {
                            // Each tap is tracked first, with the current article id and URL,
                            // before either branch runs.
                            Tracker.track(
                                LiveBlogEvent.UiEngagement.OpenMessageButtonClick(
                                    data = LiveBlogArticleEventData(
                                        articleId = streamState.value.articleId,
                                        articleUrl = streamState.value.articleUrl
                                    )
                                )
                            )
                            onOpenClick()
                        }
                    },
                    modifier = Modifier
                        .padding(bottom = 16.dp) // margin bottom of the subcomponent
                        .background(LiveTheme.colors.sendMessageSectionBackground)
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
                )
            }
        }
    }

    override fun bind(item: LiveSendMessageComponentState) {
        // Replacing the flow value is all binding does; the composition picks it up.
        stateFlow.value = item
    }

    /**
     * Builds the route from the given state's blog id, article id and URL and hands it to the
     * listener together with this row's view.
     */
    private fun navigate(state: LiveSendMessageComponentState) {
        navigationClickListener.onClick(
            itemView,
            LiveRoute.createLiveSendMessageNavigationData(
                liveBlogId = state.liveBlogId,
                articleId = state.articleId,
                articleUrl = state.articleUrl
            )
        )
    }
}
