/*
 * Renders a live blog as one scrolling column, with an optional send-message header above the
 * messages and a new-message popup laid over the bottom-end corner. The list's LazyListState is
 * shared by three parts: the visibility reporter, the LazyColumn and the popup's scroll-to-top
 * action. Clicks on the send button go either to a login wall or to the send-message route through
 * the caller's navigate callback.
 */
package com.oblera.publishing.hermes.live

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.oblera.publishing.hermes.live.api.model.LivePendingPopupData
import com.oblera.publishing.hermes.live.api.model.containsPendingMessages
import com.oblera.publishing.hermes.live.navigation.LiveRoute
import com.oblera.publishing.hermes.live.ui.LocalEmbeds
import com.oblera.publishing.hermes.live.ui.message.Message
import com.oblera.publishing.hermes.live.ui.message.PinnedMessage
import com.oblera.publishing.hermes.live.ui.newmessage.NewMessagePopupList
import com.oblera.publishing.hermes.live.ui.send.SendMessageButton
import com.oblera.publishing.hermes.live.ui.theme.LiveTheme
import com.oblera.publishing.hermes.live.ui.theme.LiveThemeConfig
import com.oblera.publishing.hermes.loginwall.LoginWallPayload
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.LiveBlogArticleEventData
import com.oblera.publishing.hermes.tracking.model.LiveBlogEvent
import com.oblera.publishing.hermes.loginwall.model.LoginWallArea
import java.util.Optional
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Each list item's index counts the send button as index 0 when user messages are allowed, so
 * visibility ranges reported to itemVisibilityChanged are offset by one relative to
 * uiData.messages in that case.
 */
@Composable
public fun ScrollableLiveFeed(
    uiData: LiveUIData,
    pendingPopupDataList: List<LivePendingPopupData>,
    navigate: (NavigationData) -> Unit,
    itemVisibilityChanged: (indexStart: Int, indexEnd: Int) -> Unit,
    liveThemeConfig: Optional<LiveThemeConfig>,
    modifier: Modifier = Modifier,
) {
    // Scope tied to this composition, used to launch the popup's scroll animation from a click
    // handler, which cannot suspend.
    val coroutineScope = rememberCoroutineScope()
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        val listState = rememberLazyListState()
        // Reports the range of visible item indices as the list scrolls
        LaunchedEffect(listState) {
            // snapshotFlow re-reads these values on each layout change and emits only when the
            // pair differs; for example, first index 3 with 4 visible items gives (3, 7), an end
            // one past the last visible index.
            snapshotFlow {
                val first = listState.firstVisibleItemIndex
                val last = first + listState.layoutInfo.visibleItemsInfo.size
                first to last
            }.collect { (indexStart, indexEnd) ->
                itemVisibilityChanged(indexStart, indexEnd)
            }
        }

        LiveTheme(liveThemeConfig = liveThemeConfig) {
            // Supplies a state map through LocalEmbeds to every message composable inside this
            // list, so they read and write the same map.
            CompositionLocalProvider(LocalEmbeds provides SnapshotStateMap()) {
                LazyColumn(
                    state = listState,
                    contentPadding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = modifier,
                ) {
                    // The send-message header is a single extra item placed before all messages,
                    // present only when the live blog accepts user messages.
                    if (uiData.allowUserMessages) {
                        item {
                            // The click action is chosen when the item composes, so a change in
                            // shouldShowSendMessageLoginWall takes effect on the next
                            // recomposition.
                            val onClick: () -> Unit = if (uiData.shouldShowSendMessageLoginWall) {
                                {
                                    val loginWallPayload = LoginWallPayload(
                                        area = LoginWallArea.LiveSendMessage
                                    )
                                    navigate(NavigationData(url = "hermes://login/${loginWallPayload.getEncodedPayload()}"))
                                }
                            } else {
                                { navigateToSendMessageDialog(navigate, uiData.liveBlogId) }
                            }
                            // Tracks the button click first, then runs whichever action was chosen
                            // above, so the event is recorded for both the login-wall and dialog
                            // paths.
                            val onSendMessageClick = {
                                Tracker.track(
                                    LiveBlogEvent.UiEngagement.OpenMessageButtonClick(
                                        LiveBlogArticleEventData("", null)
                                    )
                                )
                                onClick()
                            }

                            SendMessageButton(
                                text = uiData.buttonText,
                                label = uiData.description,
                                onclick = onSendMessageClick,
                                modifier = Modifier
                                    .padding(bottom = 16.dp)
                                    .background(LiveTheme.colors.sendMessageSectionBackground)
                                    .padding(16.dp)
                            )
                        }
                    }
                    // Keying by message id lets the list keep item state and scroll position when
                    // messages are inserted or reordered; pinned messages use their own
                    // composable.
                    items(uiData.messages, key = { it.id }) { message ->
                        if (message.isPinned) {
                            PinnedMessage(message, navigate)
                        } else {
                            Message(message, navigate)
                        }
                    }
                }
            }
        }
        // Declared after the list inside the Box, so the popup draws on top of it; it is shown
        // only while the pending list reports pending messages.
        if (pendingPopupDataList.containsPendingMessages()) {
            NewMessagePopupList(
                popUpDataList = pendingPopupDataList,
                onItemClickListener = {
                    scrollToTop(coroutineScope, listState)
                },
                liveThemeConfig = liveThemeConfig,
                modifier = Modifier.align(Alignment.BottomEnd)
            )
        }
    }
}

/**
 * Animates to index 0, which is the send button when present, otherwise the newest first message;
 * the coroutine is cancelled if the composition leaves.
 */
private fun scrollToTop(
    scope: CoroutineScope,
    listState: LazyListState
) {
    scope.launch { listState.animateScrollToItem(0) }
}

/**
 * Internal so other code in the module can open the send-message dialog for a given live blog id
 * with the same route.
 */
internal fun navigateToSendMessageDialog(
    navigate: (NavigationData) -> Unit,
    liveBlogId: Int
) {
    navigate(LiveRoute.createLiveSendMessageNavigationData(liveBlogId = liveBlogId))
}
