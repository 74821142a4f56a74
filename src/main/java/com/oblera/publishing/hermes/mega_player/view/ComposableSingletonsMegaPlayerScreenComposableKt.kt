/*
 * Holds a single composable lambda, created once, that embeds a Cast media route button in Compose
 * by inflating its layout and letting the Cast framework wire it to route selection.
 */
package com.oblera.publishing.hermes.mega_player.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.cast.framework.CastButtonFactory
import com.oblera.publishing.hermes.mega_player.databinding.MegaPlayerCastButtonBinding
import com.oblera.publishing.hermes.ui.common.extensions.layoutInflater

object ComposableSingletonsMegaPlayerScreenComposableKt {
    /**
     * AndroidView runs the factory only when it creates the view, so Cast setup happens once per
     * view and not on every recomposition.
     */
    internal val castButtonLambda: @Composable () -> Unit = {
        AndroidView(
            factory = { context ->
                MegaPlayerCastButtonBinding.inflate(context.layoutInflater()).root.also { castButtonBinding ->
                    CastButtonFactory.setUpMediaRouteButton(
                        context,
                        castButtonBinding
                    )
                }
            },
        )
    }
}
