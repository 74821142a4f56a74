@file:JvmName("ComponentDataKt")

package com.oblera.publishing.hermes.live.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.oblera.publishing.hermes.live.ui.components.video.VideoComponentComposable
import com.oblera.publishing.hermes.routing.navigation.NavigationData

/**
 * Sends each component data type to its composable, passing the same modifier and navigation
 * callback to each.
 */
@Composable
internal fun ComponentData.toComposable(
    navigate: (NavigationData) -> Unit,
    modifier: Modifier = Modifier
) {
    val self = this
    // Covers every ComponentData subclass; a new subclass needs a branch here. Video is the only
    // branch that gets no navigate callback, so it cannot start navigation through this path.
    when (self) {
        is ImageComponentData -> ImageComponentComposable(
            componentData = self,
            navigate = navigate,
            modifier = modifier
        )
        is TextComponentData -> TextComponentComposable(
            componentData = self,
            navigate = navigate,
            modifier = modifier
        )
        is ChatComponentData -> ChatComponentComposable(
            componentData = self,
            navigate = navigate,
            modifier = modifier
        )
        is EmbedComponentData -> EmbedComponentComposable(
            componentData = self,
            navigate = navigate,
            modifier = modifier
        )
        is RelatedArticleComponentData -> RelatedArticleComponentComposable(
            componentData = self,
            navigate = navigate,
            modifier = modifier
        )
        is LiveListComponentData -> LiveListComponentComposable(
            componentData = self,
            navigate = navigate,
            modifier = modifier
        )
        is VideoComponentData -> VideoComponentComposable(
            componentData = self,
            modifier = modifier
        )
    }
}
