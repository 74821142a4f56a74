/*
 * Renders one live message as a top-aligned column: an optional separator, the byline, an optional
 * title, then each content component, with 8 dp spacers between the parts. Message picks the
 * wrapper, MessageContent builds the rows, and AddLineIfNeeded wraps each row in WithLine when the
 * message has a side line.
 */
package com.oblera.publishing.hermes.live.ui.message

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.oblera.publishing.hermes.live.ui.components.ChatComponentData
import com.oblera.publishing.hermes.live.ui.components.ChatType
import com.oblera.publishing.hermes.live.ui.components.toComposable
import com.oblera.publishing.hermes.live.ui.theme.LiveTheme
import com.oblera.publishing.hermes.routing.navigation.NavigationData

@Composable
fun Message(
    liveMessage: MessageData,
    navigate: (NavigationData) -> Unit,
    modifier: Modifier = Modifier,
) {
    if (liveMessage.isChatMessage()) {
        // Chat messages are not wrapped in a selection container
        MessageContent(liveMessage, navigate, modifier)
    } else {
        // Other messages get a SelectionContainer so their text can be selected; both branches
        // pass the same modifier on.
        SelectionContainer {
            MessageContent(liveMessage, navigate, modifier)
        }
    }
}

@Composable
private fun MessageContent(
    liveMessage: MessageData,
    navigate: (NavigationData) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The separator is drawn only when the theme supplies one, and it stays outside any side
        // line.
        LiveTheme.components.messageSeparator?.invoke()

        // In case of byline individually indent side line content
        val contentStartPadding = if (liveMessage.hasSideLine) 8.dp else 0.dp
        // Only non-chat messages pass the journalist avatar here; chat messages pass null.
        Byline(
            byline = liveMessage.byline,
            avatarUrl = if (!liveMessage.isChatMessage()) liveMessage.journalistAvatarUrl else null,
            hasSideLine = liveMessage.hasSideLine
        )

        // Rows are wrapped one by one, so the side line is built from segments, one per row,
        // rather than one line around the whole column.
        AddLineIfNeeded(liveMessage.hasSideLine) {
            Spacer(modifier = Modifier.height(8.dp))
        }

        // The non-null assertion on the next title call relies on this check.
        if (!liveMessage.title.isNullOrEmpty()) {
            AddLineIfNeeded(liveMessage.hasSideLine) {
                Title(liveMessage.title!!, Modifier.padding(start = contentStartPadding))
            }

            AddLineIfNeeded(liveMessage.hasSideLine) {
                Spacer(modifier = Modifier.height(8.dp))
            }
        }

        liveMessage.componentsData.forEach { component ->

            if (component is ChatComponentData) {
                AddLineIfNeeded(liveMessage.hasSideLine) {
                    component.toComposable(
                        navigate,
                        Modifier.padding(top = 8.dp),
                    )
                }
                if (component.chatType == ChatType.ANSWER) {
                    AddLineIfNeeded(liveMessage.hasSideLine) {
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                    // After an answer, a second byline with the avatar follows if threeLineByline
                    // is set; it handles hasSideLine itself instead of going through
                    // AddLineIfNeeded.
                    liveMessage.threeLineByline?.let {
                        Byline(
                            byline = it,
                            avatarUrl = liveMessage.journalistAvatarUrl,
                            hasSideLine = liveMessage.hasSideLine
                        )
                    }
                }
            } else {
                AddLineIfNeeded(liveMessage.hasSideLine) {
                    component.toComposable(
                        navigate,
                        Modifier.padding(start = contentStartPadding, bottom = 16.dp)
                    )
                }
            }
        }

        // The closing spacer makes the side line run 8 dp past the last component.
        AddLineIfNeeded(liveMessage.hasSideLine) {
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

@Composable
private fun AddLineIfNeeded(
    hasSideLine: Boolean,
    content: @Composable () -> Unit
) {
    // Without a side line, the content is emitted unchanged.
    if (hasSideLine) {
        WithLine {
            content()
        }
    } else {
        content()
    }
}
