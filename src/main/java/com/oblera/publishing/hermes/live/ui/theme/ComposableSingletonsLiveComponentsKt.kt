package com.oblera.publishing.hermes.live.ui.theme

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.oblera.publishing.hermes.live.ui.UrlAvatarComposable
import com.oblera.publishing.hermes.live.ui.components.ChatComponentImageBoxComposable
import com.oblera.publishing.hermes.live.ui.components.ComponentData
import com.oblera.publishing.hermes.live.ui.components.DefaultImageComposable
import com.oblera.publishing.hermes.live.ui.components.ImageComponentData
import com.oblera.publishing.hermes.live.ui.components.Orientation
import com.oblera.publishing.hermes.live.ui.components.RelatedArticleComponentContentComposable
import com.oblera.publishing.hermes.live.ui.message.PinnedLabelComposable
import com.oblera.publishing.hermes.live.ui.message.PinnedMessageContainerComposable
import com.oblera.publishing.hermes.live.ui.message.RingComposable
import com.oblera.publishing.hermes.routing.navigation.NavigationData

object `ComposableSingletons$LiveComponentsKt` {
    /**
     * The first integer given to composableLambdaInstance matches the number in the property name.
     * A negative key is written with a leading underscore in the name.
     */
    internal val `lambda$_862242359`: @Composable ((String, Modifier) -> Unit) = composableLambdaInstance(
        -862242359,
        false,
        @Composable { avatarUrl: String, modifier: Modifier -> UrlAvatarComposable(avatarUrl = avatarUrl, modifier = modifier) }
    ) as @Composable ((String, Modifier) -> Unit)

    internal val `lambda$394611500`: @Composable (() -> Unit) = composableLambdaInstance(
        394611500,
        false,
        @Composable {
            // This is a 14 dp ring in the timeline point colour. The new-message popup ring below
            // is 16 dp.
            RingComposable(
                color = LiveTheme.colors.timelinePoint,
                modifier = Modifier.size(14.dp),
            )
        }
    ) as @Composable (() -> Unit)

    internal val `lambda$630289675`: @Composable (() -> Unit) = composableLambdaInstance(
        630289675,
        false,
        @Composable {
            // This ring is 2 dp larger than the timeline ring and uses the popup point colour.
            RingComposable(
                color = LiveTheme.colors.newMessagePopupPoint,
                modifier = Modifier.size(16.dp),

            )
        }
    ) as @Composable (() -> Unit)

    /**
     * All five arguments are forwarded unchanged and in the same order to lambda2085062781Content.
     * The cast fixes the function type that callers see.
     */
    internal val `lambda$2085062781`: @Composable ((componentData: ComponentData, color: Color, orientation: Orientation, navigate: ((NavigationData) -> Unit), modifier: Modifier) -> Unit) =
        composableLambdaInstance(
            2085062781,
            false,
            @Composable { componentData: ComponentData, color: Color, orientation: Orientation, navigate: (NavigationData) -> Unit, modifier: Modifier ->
                lambda2085062781Content(
                    componentData,
                    color,
                    orientation,
                    navigate,
                    modifier
                )
            }
        ) as @Composable ((ComponentData, Color, Orientation, (NavigationData) -> Unit, Modifier) -> Unit)

    /**
     * imageUrl is typed Any, so any value DefaultImageComposable accepts can be passed here, not
     * only a String.
     */
    internal val `lambda$776044095`: @Composable ((imageUrl: Any, modifier: Modifier) -> Unit) =
        composableLambdaInstance(
            776044095,
            false,
            @Composable { imageUrl: Any, modifier: Modifier ->
                DefaultImageComposable(
                    imageUrl = imageUrl,
                    modifier = modifier
                )
            }
        ) as @Composable ((Any, Modifier) -> Unit)

    internal val `lambda$656357502`: @Composable ((imageUrl: Any, publishedDate: String, title: String, modifier: Modifier) -> Unit) =
        composableLambdaInstance(
            656357502,
            false,
            @Composable { imageUrl: Any, publishedDate: String, title: String, modifier: Modifier ->
                RelatedArticleComponentContentComposable(
                    imageUrl = imageUrl,
                    publishedDate = publishedDate,
                    title = title,
                    modifier = modifier
                )
            }
        ) as @Composable ((Any, String, String, Modifier) -> Unit)

    /**
     * navigate is passed to ChatComponentImageBoxComposable unchanged. This lambda adds nothing to
     * the modifier.
     */
    internal val `lambda$_1107593734`: @Composable ((imageComponentData: ImageComponentData, navigate: ((NavigationData) -> Unit), modifier: Modifier) -> Unit) =
        composableLambdaInstance(
            -1107593734,
            false,
            @Composable { imageComponentData: ImageComponentData, navigate: (NavigationData) -> Unit, modifier: Modifier ->
                ChatComponentImageBoxComposable(
                    imageComponentData = imageComponentData,
                    navigate = navigate,
                    modifier = modifier
                )
            }
        ) as @Composable ((ImageComponentData, (NavigationData) -> Unit, Modifier) -> Unit)

    internal val `lambda$668967292`: @Composable ((modifier: Modifier) -> Unit) = composableLambdaInstance(
        668967292,
        false,
        @Composable { modifier: Modifier ->
            PinnedLabelComposable(modifier = modifier)
        }
    ) as @Composable ((Modifier) -> Unit)

    /**
     * The 16 dp bottom padding is appended after the caller's modifier, so it adds to any padding
     * already there and the caller cannot remove it. content is passed positionally as the second
     * argument.
     */
    internal val `lambda$_2132968613`: @Composable ((modifier: Modifier, content: @Composable (Modifier) -> Unit) -> Unit) =
        composableLambdaInstance(
            -2132968613,
            false,
            @Composable { modifier: Modifier, content: @Composable (Modifier) -> Unit ->
                PinnedMessageContainerComposable(
                    modifier = modifier.padding(bottom = 16.dp),
                    content
                )
            }
        ) as @Composable ((Modifier, @Composable (Modifier) -> Unit) -> Unit)
}
