/*
 * Renders a live blog's load-more button in a ComposeView and routes its clicks. Each bound state
 * goes into a state flow, and the content set once at construction collects that flow, so
 * rebinding recomposes with the new state instead of building new content. A click opens a login
 * wall when the state requires login. Otherwise, if no page is loading, it requests the next page
 * for that live blog and tracks the click.
 */
package com.oblera.publishing.article.component.live.more

import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.article.component.live.NextPageRequestListener
import com.oblera.publishing.hermes.live.ui.theme.LiveThemeComposable
import com.oblera.publishing.hermes.live.ui.theme.LiveThemeConfig
import com.oblera.publishing.hermes.loginwall.LoginWallPayload
import com.oblera.publishing.hermes.loginwall.model.LoginWallArea
import com.oblera.publishing.hermes.routing.navigation.NavigationClickListener
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.LiveBlogEvent
import kotlinx.coroutines.flow.MutableStateFlow

internal class LiveMoreViewHolder(
    itemView: View,
    private val nextPageRequestListener: NextPageRequestListener,
    liveThemeConfig: LiveThemeConfig?,
    private val navigationClickListener: NavigationClickListener
) : ComponentViewHolder<LiveMoreComponentState>(itemView) {

    /**
     * Holds the latest bound state and starts empty, so the content shows nothing until bind
     * supplies a state with a live blog id.
     */
    private val stateFlow = MutableStateFlow(LiveMoreComponentState())

    init {
        (itemView as ComposeView).setContent {
            // Collection follows the view's lifecycle, so state changes reach the composition only
            // while that lifecycle is active.
            val componentState by stateFlow.collectAsStateWithLifecycle()
            // Nothing is shown until the state carries a live blog id.
            val liveBlogId = componentState.liveBlogId ?: return@setContent

            LiveThemeComposable(liveThemeConfig = liveThemeConfig) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp, bottom = 8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    LiveMoreButtonComposable(
                        isLoading = componentState.isLoading,
                        onClick = onLiveMoreClick(componentState, liveBlogId)
                    )
                }
            }
        }
    }

    /**
     * Builds the click handler from the state captured in the current composition. Its loading and
     * login checks use that captured state, and a new state brings a new handler.
     */
    private fun onLiveMoreClick(
        componentState: LiveMoreComponentState,
        liveBlogId: String
    ): () -> Unit = {
        if (componentState.isSeeMoreFeatureLoginRequired == true) {
            // The login check runs first, so a login-required state opens the login wall even
            // while a page is loading.
            val loginWallPayload = LoginWallPayload(
                loginWallArea = LoginWallArea.LiveSendMessage
            )
            navigationClickListener.onClick(
                itemView,
                NavigationData("hermes://login/${loginWallPayload.encodedPayload}")
            )
        } else if (!componentState.isLoading) {
            // The next page is requested only when the captured state is not loading, so taps
            // during a load do nothing.
            nextPageRequestListener.requestNextPage(liveBlogId)
            Tracker.track(LiveBlogEvent.UiEngagement.LoadMoreButtonClick(componentState.liveBlogArticleEventData))
        }
    }

    override fun bind(item: LiveMoreComponentState) {
        // StateFlow ignores a value equal to the current one, so binding an equal state triggers
        // no recomposition.
        stateFlow.value = item
    }
}
