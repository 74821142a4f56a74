/*
 * Gathers shared composable lambdas for the live screens. Two of them draw fixed-size Ring markers
 * coloured from LiveTheme. The rest are thin wrappers that pass their parameters on to the avatar,
 * chat bubble, image, related article, pinned label and pinned container composables. Each one is
 * a plain property of a singleton object, so a caller that takes a slot lambda can pass one stored
 * value instead of creating a new one. The caller supplies the data, callbacks and modifier, and
 * none of the wrappers keeps any state.
 */
package com.oblera.publishing.hermes.live.ui.theme

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.oblera.publishing.hermes.live.ui.UrlAvatar
import com.oblera.publishing.hermes.live.ui.components.ChatBubble
import com.oblera.publishing.hermes.live.ui.components.ChatComponentImageBox
import com.oblera.publishing.hermes.live.ui.components.ComponentData
import com.oblera.publishing.hermes.live.ui.components.DefaultImage
import com.oblera.publishing.hermes.live.ui.components.ImageComponentData
import com.oblera.publishing.hermes.live.ui.components.Orientation
import com.oblera.publishing.hermes.live.ui.components.RelatedArticleComponentContent
import com.oblera.publishing.hermes.live.ui.message.PinnedLabelComposable
import com.oblera.publishing.hermes.live.ui.message.PinnedMessageContainer
import com.oblera.publishing.hermes.live.ui.message.Ring
import com.oblera.publishing.hermes.routing.navigation.NavigationData

/**
 * These properties are plain composable lambdas with no composableLambdaInstance wrapper around
 * them, so no key or tracking flag is attached.
 */
object `ComposableSingletons$LiveComponentsKt` {
    /**
     * The number in each property's name is the key the compose compiler gave its lambda; a
     * negative key is written with a leading underscore.
     */
    internal val `lambda$_862242359`: @Composable ((String, Modifier) -> Unit) =
        @Composable { avatarUrl: String, modifier: Modifier -> UrlAvatar(journalistAvatarUrl = avatarUrl, modifier = modifier) }

    /**
     * Draws a 14 dp Ring in LiveTheme.colors.timelinePoint. The colour is read each time the
     * lambda composes, not stored when the object loads.
     */
    internal val `lambda$394611500`: @Composable (() -> Unit) =
        @Composable {
            Ring(
                color = LiveTheme.colors.timelinePoint,
                modifier = Modifier.size(14.dp),
            )
        }

    /**
     * Draws a 16 dp Ring coloured with LiveTheme.colors.newMessagePopupPoint. Like the 14 dp ring,
     * it takes no arguments, so its size and colour cannot be changed by the caller.
     */
    internal val `lambda$630289675`: @Composable (() -> Unit) =
        @Composable {
            Ring(
                color = LiveTheme.colors.newMessagePopupPoint,
                modifier = Modifier.size(16.dp),

            )
        }

    /**
     * All five arguments are forwarded unchanged and in the same order to ChatBubble.
     */
    internal val `lambda$2085062781`: @Composable ((componentData: ComponentData, color: Color, orientation: Orientation, navigate: ((NavigationData) -> Unit), modifier: Modifier) -> Unit) =
            @Composable { componentData: ComponentData, color: Color, orientation: Orientation, navigate: (NavigationData) -> Unit, modifier: Modifier ->
                ChatBubble(
                    componentData,
                    color,
                    orientation,
                    navigate,
                    modifier
                )
            }

    /**
     * imageUrl is typed Any, so any value DefaultImage accepts can be passed here, not
     * only a String.
     */
    internal val `lambda$776044095`: @Composable ((imageUrl: Any, modifier: Modifier) -> Unit) =
            @Composable { imageUrl: Any, modifier: Modifier ->
                DefaultImage(
                    model = imageUrl,
                    modifier = modifier
                )
            }

    /**
     * imageUrl is passed to RelatedArticleComponentContent as imageModel, so this wrapper accepts
     * any type, like the DefaultImage wrapper. publishedDate and title pass through exactly as
     * given, including empty strings.
     */
    internal val `lambda$656357502`: @Composable ((imageUrl: Any, publishedDate: String, title: String, modifier: Modifier) -> Unit) =
            @Composable { imageUrl: Any, publishedDate: String, title: String, modifier: Modifier ->
                RelatedArticleComponentContent(
                    imageModel = imageUrl,
                    publishedDate = publishedDate,
                    title = title,
                    modifier = modifier
                )
            }

    /**
     * navigate is passed to ChatComponentImageBox unchanged. This lambda adds nothing to
     * the modifier.
     */
    internal val `lambda$_1107593734`: @Composable ((imageComponentData: ImageComponentData, navigate: ((NavigationData) -> Unit), modifier: Modifier) -> Unit) =
            @Composable { imageComponentData: ImageComponentData, navigate: (NavigationData) -> Unit, modifier: Modifier ->
                ChatComponentImageBox(
                    imageComponentData = imageComponentData,
                    navigate = navigate,
                    modifier = modifier
                )
            }

    /**
     * This takes only a modifier and passes it straight on, so what the label shows comes entirely
     * from PinnedLabelComposable.
     */
    internal val `lambda$668967292`: @Composable ((modifier: Modifier) -> Unit) =
        @Composable { modifier: Modifier ->
            PinnedLabelComposable(modifier = modifier)
        }

    /**
     * Unlike the other wrappers, this one changes the modifier. It appends 16 dp of bottom padding
     * after whatever the caller passed, so a caller's own bottom padding adds to it: 8 dp given
     * becomes 8 + 16 = 24 dp. The content lambda is forwarded unchanged as the second, positional
     * argument.
     */
    internal val `lambda$_2132968613`: @Composable ((modifier: Modifier, content: @Composable (Modifier) -> Unit) -> Unit) =
            @Composable { modifier: Modifier, content: @Composable (Modifier) -> Unit ->
                PinnedMessageContainer(
                    modifier = modifier.padding(bottom = 16.dp),
                    content
                )
            }
}
