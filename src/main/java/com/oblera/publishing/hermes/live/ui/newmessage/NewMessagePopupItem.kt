/*
 * Shows a swipeable card telling the reader how many new messages are waiting, and passes the
 * popup's anchor id to the caller when the card is tapped. Swiping the card away in either
 * direction, or tapping its cancel icon, sets a saved flag that hides the card. Together with the
 * last shown count, which is also saved, that flag keeps the card hidden until the messages count
 * changes, so a dismissal survives recomposition and saved-state restoration.
 */
package com.oblera.publishing.hermes.live.ui.newmessage

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.Text
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.oblera.publishing.hermes.live.R
import com.oblera.publishing.hermes.live.api.model.LivePendingPopupData
import com.oblera.publishing.hermes.live.ui.theme.LiveTheme
import com.oblera.publishing.hermes.live.ui.theme.LiveThemeConfig
import com.oblera.publishing.hermes.live.ui.theme.withColor
import java.util.Optional

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun NewMessagePopupItem(
    popupData: LivePendingPopupData,
    onItemClickListener: (id: String) -> Unit,
    liveThemeConfig: Optional<LiveThemeConfig>,
    modifier: Modifier = Modifier,
) {
    // Starts at -1 so it holds no real count before the first display; it is only compared while
    // wasDismissed is true.
    var previousCount by rememberSaveable { mutableIntStateOf(-1) }
    var wasDismissed by rememberSaveable { mutableStateOf(false) }

    // After a dismissal the item is shown again only once the messages count has changed
    if (wasDismissed && previousCount == popupData.messagesCount) {
        // Example: dismissed while the count is 3, a recomposition with 3 returns here and shows
        // nothing, while one with 4 goes on, clears the flag and stores 4.
        return
    }

    LiveTheme(liveThemeConfig = liveThemeConfig) {
        // Clearing the flag and storing the count on every shown composition means a later
        // dismissal is measured against the count that was actually on screen.
        wasDismissed = false
        previousCount = popupData.messagesCount

        // While the early return skips this subtree, its remembered dismiss state leaves the
        // composition, so a card that reappears starts out undismissed.
        val dismissState = rememberDismissState(confirmStateChange = {
            if (it == DismissValue.DismissedToEnd || it == DismissValue.DismissedToStart) {
                wasDismissed = true
            }
            true
        })

        // The empty background leaves nothing drawn behind the card while it is being swiped.
        SwipeToDismiss(
            state = dismissState,
            modifier = modifier,
            background = {},
            dismissContent = {
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 24.dp)
                        .clickable { onItemClickListener(popupData.anchorId) },
                    shape = RoundedCornerShape(4.dp),
                    elevation = 2.dp,
                ) {
                    Row(
                        modifier = Modifier
                            .padding(16.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        LiveTheme.components.newMessagePopupPoint()
                        // Builds one styled line: the "now" label in the highlighted style, then
                        // the count and the update label in the normal style.
                        val popupText = buildAnnotatedString {
                            withStyle(
                                LiveTheme.typography.popupHighlightedText.withColor(
                                    LiveTheme.colors.bylineDate,
                                ),
                            ) {
                                append(stringResource(id = R.string.now))
                            }
                            append(" ")
                            withStyle(
                                LiveTheme.typography.popupNormalText.withColor(
                                    LiveTheme.colors.bylineJournalist,
                                ),
                            ) {
                                append(popupData.messagesCount.toString())
                                append(" ")
                                append(stringResource(id = R.string.new_update))
                            }
                        }
                        Text(
                            text = popupText,
                            modifier = Modifier.padding(start = 8.dp),
                        )

                        Icon(
                            painter = painterResource(id = R.drawable.ic_arrow_up),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = 8.dp),
                            tint = LiveTheme.colors.newMessagePopupArrow,
                        )

                        // The weighted spacer takes the remaining width, pushing the cancel icon
                        // to the row's end.
                        Spacer(modifier = Modifier.weight(1f))

                        Icon(
                            painter = painterResource(id = R.drawable.ic_cancel_message),
                            contentDescription = null,
                            modifier = Modifier
                                .clickable { wasDismissed = true },
                        )
                    }
                }
            },
        )
    }
}

/**
 * Previews a card with the anchor id "id" and a count of 3, using no theme config.
 */
@Preview
@Composable
fun PreviewNewMessagePopupItem() {
    LiveTheme {
        NewMessagePopupItem(
            popupData = LivePendingPopupData("id", 3),
            onItemClickListener = {},
            liveThemeConfig = Optional.empty(),
        )
    }
}
