/*
 * Turns any ComponentData into its matching composable by checking the value's type, and passes
 * the caller's navigate callback and modifier through. Each subtype maps to exactly one component.
 * VideoComponent receives only the modifier, so video content gets no navigation callback. A new
 * ComponentData subclass needs its own branch here before it can be drawn.
 */
@file:JvmName("ComponentDataKt")

package com.oblera.publishing.hermes.live.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.oblera.publishing.hermes.live.ui.components.video.VideoComponent
import com.oblera.publishing.hermes.routing.navigation.NavigationData

@Composable
internal fun ComponentData.toComposable(
    navigate: (NavigationData) -> Unit,
    modifier: Modifier = Modifier
) {
    val self = this
    // Each branch passes self, which the when smart-casts to the matched subtype, so every
    // component receives its concrete data type.
    when (self) {
        is ImageComponentData -> ImageComponent(
            imageComponentData = self,
            navigate = navigate,
            modifier = modifier
        )
        is TextComponentData -> TextComponent(
            data = self,
            navigate = navigate,
            modifier = modifier
        )
        is ChatComponentData -> ChatComponent(
            data = self,
            navigate = navigate,
            modifier = modifier
        )
        is EmbedComponentData -> EmbedComponent(
            component = self,
            navigate = navigate,
            modifier = modifier
        )
        is RelatedArticleComponentData -> RelatedArticleComponent(
            component = self,
            navigate = navigate,
            modifier = modifier
        )
        is LiveListComponentData -> LiveListComponent(
            data = self,
            navigate = navigate,
            modifier = modifier
        )
        is VideoComponentData -> VideoComponent(
            videoComponentData = self,
            modifier = modifier
        )
    }
}
