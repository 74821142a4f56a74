/*
 * Holds one shared composable lambda that draws VideoComponentView with fixed values: media id
 * 11111, the float 1.7777778, an empty string, MINI_PLAYER mode and a bare Modifier.
 */
package com.oblera.publishing.hermes.live.ui.components.video

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import com.oblera.publishing.hermes.live.ui.components.LiveVideoMode

object `ComposableSingletons$VideoComponentComposableKt` {

    /**
     * The instance is created once, when the object loads. Its first argument is the key that
     * matches the property name, and false leaves it untracked.
     */
    internal val `lambda$_291866975`: @Composable (() -> Unit) = composableLambdaInstance(
        -291866975,
        false,
        @Composable {
            VideoComponentView(
                mediaId = 11111L,
                1.7777778f,
                "",
                LiveVideoMode.MINI_PLAYER,
                Modifier
            )
        }
    ) as @Composable (() -> Unit)
}
