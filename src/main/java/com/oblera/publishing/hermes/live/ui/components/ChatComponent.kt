/*
 * Renders one chat entry as a full-width column: user messages align to the right and answers to
 * the left, with an optional author name underneath. Each component in the entry is dispatched by
 * type. Images go to a themed image box, and everything else goes to a themed chat bubble whose
 * color follows the side. Rendering goes through the LiveTheme.components slots rather than
 * calling the composables below directly. ChatBubble switches layout direction by orientation so
 * the tail and its squared corner follow the side, then resets to left-to-right for the content.
 */
package com.oblera.publishing.hermes.live.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import com.oblera.publishing.hermes.live.ui.theme.LiveTheme
import com.oblera.publishing.hermes.routing.navigation.NavigationData

@Composable
fun ChatComponent(
    data: ChatComponentData,
    navigate: (NavigationData) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Computed once and shared by the column alignment and every item, so all parts of an entry
    // sit on the same side.
    val orientation = data.chatType.toOrientation()
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = orientation.alignmentInColumn,
    ) {
        // Items are drawn top to bottom in list order; an empty list leaves only the author line,
        // if any.
        data.componentsData.forEach {
            it.toChatItem(
                orientation = orientation,
                navigate = navigate,
            )
        }

        // A null author name draws nothing, so answers without an author end directly after their
        // last item.
        data.authorName?.let { authorName ->
            Text(
                text = authorName,
                modifier = Modifier.padding(top = 4.dp),
                color = LiveTheme.colors.chatMessageAuthor,
                style = LiveTheme.typography.chatMessageAuthor,
            )
        }
    }
}

/**
 * As an expression this when must cover every ChatType, so a new chat type needs a branch here.
 */
private fun ChatType.toOrientation(): Orientation =
    when (this) {
        ChatType.USER_MESSAGE -> Orientation.RIGHT
        ChatType.ANSWER -> Orientation.LEFT
    }

@Composable
private fun ComponentData.toChatItem(
    orientation: Orientation,
    navigate: (NavigationData) -> Unit,
    modifier: Modifier = Modifier,
) {
    when (this) {
        is ImageComponentData -> {
            // Images skip the bubble entirely and take 80% of the width; the orientation is not
            // passed on.
            LiveTheme.components.chatComponentImageBox(this, navigate, modifier.fillMaxWidth(0.8f))
        }
        else -> {
            // Embeds use the full width with no top gap, while other content takes 80% width plus
            // 8dp spacing above.
            val bubbleBoxModifier = when (this) {
                is EmbedComponentData -> Modifier.fillMaxWidth(1f)
                else -> Modifier.fillMaxWidth(0.8f)
                    .padding(top = 8.dp)
            }
            // Only LEFT (answers) gets the author color; any other orientation falls to the user
            // color.
            val bubbleColor = when (orientation) {
                Orientation.LEFT -> LiveTheme.colors.authorBubbleBackground
                else -> LiveTheme.colors.userBubbleBackground
            }

            LiveTheme.components.chatBubble(
                this,
                bubbleColor,
                orientation,
                navigate,
                bubbleBoxModifier,
            )
        }
    }
}

@Composable
fun ChatBubble(
    data: ComponentData,
    color: Color,
    orientation: Orientation,
    navigate: (NavigationData) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Providing the orientation's layout direction makes Start, and the bottomStart corner below,
    // flip with it, so the tail and the squared corner stay on the same edge.
    CompositionLocalProvider(LocalLayoutDirection provides orientation.layoutDirection) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom,
        ) {
            val cornerRadius = 16.dp

            // Placed first so it sits at the Start edge, and bottom-aligned so it meets the
            // squared bottom corner.
            Triangle(
                color = color,
                orientation = orientation,
                modifier = Modifier.size(16.dp, 15.dp),
            )

            // A weight of 1 without fill lets the bubble shrink to its content but never exceed
            // the row width left after the tail.
            Box(
                modifier = Modifier
                    .background(
                        color = color,
                        shape = RoundedCornerShape(
                            topStart = cornerRadius,
                            topEnd = cornerRadius,
                            bottomEnd = cornerRadius,
                            bottomStart = 0.dp,
                        ),
                    )
                    .weight(1f, fill = false),
                contentAlignment = Alignment.TopStart,
            ) {
                // Resetting to left-to-right keeps the bubble content unmirrored whichever side
                // the bubble is on.
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                    ChatBubbleContent(
                        data = data,
                        navigate = navigate,
                    )
                }
            }
        }
    }
}

@Composable
private fun Triangle(
    color: Color,
    orientation: Orientation,
    modifier: Modifier = Modifier,
) {
    Canvas(
        modifier = modifier,
    ) {
        val width = size.width
        val height = size.height
        val path = Path()
        // In a 16x15 box, LEFT gives vertices (16,0), (16,15), (0,15) with the vertical edge on
        // the right; otherwise the apex is (0,0) and the vertical edge is on the left.
        path.moveTo(if (orientation == Orientation.LEFT) width else 0f, 0f)
        path.lineTo(width, height)
        path.lineTo(0f, height)
        drawPath(path, color)
    }
}

@Composable
fun ChatComponentImageBox(
    imageComponentData: ImageComponentData,
    navigate: (NavigationData) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The 14dp end padding comes out of the 80% width set by the caller.
    Box(
        modifier = modifier
            .padding(end = 14.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Clipping happens here so the image's corners are rounded to 8dp inside the padded box.
        ImageComponent(
            imageComponentData = imageComponentData,
            navigate = navigate,
            modifier = Modifier.clip(RoundedCornerShape(8.dp)),
        )
    }
}
