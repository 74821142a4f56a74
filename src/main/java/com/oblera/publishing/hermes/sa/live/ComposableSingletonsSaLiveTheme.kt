/*
 * Holds ready-made composable lambdas for the SA live theme as vals of an object, so each one is
 * built once and the same instance is handed out on every use. Some of them draw directly: the
 * timeline points, the divider, the image and the pinned container. The rest only forward their
 * arguments to other composables. The pinned-message lambda takes a label composable as its
 * content, so a caller can pass pinnedLabelLambda into it.
 */
package com.oblera.publishing.hermes.sa.live

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.oblera.publishing.hermes.live.ui.components.ComponentData
import com.oblera.publishing.hermes.live.ui.components.DefaultImage
import com.oblera.publishing.hermes.live.ui.components.ImageComponent
import com.oblera.publishing.hermes.live.ui.components.ImageComponentData
import com.oblera.publishing.hermes.live.ui.components.Orientation
import com.oblera.publishing.hermes.live.ui.message.FilledCircle
import com.oblera.publishing.hermes.live.ui.message.PinnedMessageContainer
import com.oblera.publishing.hermes.live.ui.theme.LiveTheme
import com.oblera.publishing.hermes.routing.navigation.NavigationData

object ComposableSingletonsSaLiveTheme {

    /**
     * Draws a 10 dp circle filled with the theme's timeline point color.
     */
    val timelinePointLambda: @Composable () -> Unit = {
        FilledCircle(
            LiveTheme.colors.timelinePoint,
            modifier = Modifier
                .size(10.dp)
        )
    }

    /**
     * Draws the same circle as timelinePointLambda, but as a separate lambda instance.
     */
    val timelinePointLambda2: @Composable () -> Unit = {
        FilledCircle(
            LiveTheme.colors.timelinePoint,
            modifier = Modifier
                .size(10.dp)
        )
    }

    /**
     * Light grey line with 16 dp of space below it and none above.
     */
    val dividerLambda: @Composable () -> Unit = {
        HorizontalDivider(
            modifier = Modifier.padding(
                bottom = 16.dp
            ),
            color = Color(0xFFDDDDDD)
        )
    }

    /**
     * Forwards all five arguments unchanged to ChatBubbleLambda, matching the slot signature that
     * callers expect.
     */
    val chatBubbleLambda: @Composable (ComponentData, Color, Orientation, (NavigationData) -> Unit, Modifier) -> Unit =
        { data, color, orientation, navigate, modifier ->
            ChatBubbleLambda(
                data,
                color,
                orientation,
                navigate,
                modifier
            )
        }

    /**
     * The model is typed Any and goes straight to DefaultImage. The caller's modifier is extended
     * with a 6 dp rounded clip, so the clip comes after any modifiers the caller already set.
     */
    val imageLambda: @Composable (Any, Modifier) -> Unit = { url: Any, modifier ->
        DefaultImage(
            model = url,
            modifier = modifier.clip(shape = RoundedCornerShape(6.dp))
        )
    }

    /**
     * Passes url, time and heading by position, so their order must match
     * SaRelatedComponentContent's parameters.
     */
    val relatedContentLambda: @Composable (Any, String, String, Modifier) -> Unit = { url, time, heading, modifier ->
        SaRelatedComponentContent(url, time, heading, modifier)
    }

    val imageComponentLambda: @Composable (ImageComponentData, (NavigationData) -> Unit, Modifier) -> Unit = { imageComponentData, navigate, modifier ->
        ImageComponent(imageComponentData, navigate, modifier)
    }

    val pinnedLabelLambda: @Composable (Modifier) -> Unit = { modifier ->
        SaPinnedLabelComposable(modifier)
    }

    /**
     * The border is applied before the padding, so the outline sits on the outer edge and the 8,
     * 16 and 8 dp inset falls inside it; no bottom padding is added.
     */
    val pinnedMessageLambda: @Composable (Modifier, @Composable (modifier: Modifier) -> Unit) -> Unit =
        { modifier, pinnedLabel ->
            PinnedMessageContainer(
                modifier = modifier
                    .border(
                        BorderStroke(1.dp, Color(0xFFDDDDDD)),
                        RoundedCornerShape(6.dp)
                    )
                    .padding(start = 8.dp, top = 16.dp, end = 8.dp),
                content = pinnedLabel
            )
        }

}
