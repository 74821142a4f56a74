/*
 * Supplies a Compose lambda that embeds the view-based Cast route button in Compose screens.
 */
package com.oblera.publishing.hermes.playback.blocked

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView

import com.google.android.gms.cast.framework.CastButtonFactory
import com.oblera.publishing.hermes.playback.databinding.CastButtonBinding
import com.oblera.publishing.hermes.ui.common.extensions.layoutInflater

/**
 * The castButton factory inflates the binding with its context's inflater, registers the button
 * through CastButtonFactory, and returns the root view for AndroidView to host.
 */
internal object ComposableSingletonsVideoBlockedStateViewControllerKt {
    // Hosts the Cast media route button inside compose
    internal val castButton: @Composable () -> Unit = {
        AndroidView(
            factory = { context: Context ->
                val binding = CastButtonBinding.inflate(context.layoutInflater())
                CastButtonFactory.setUpMediaRouteButton(context, binding.castButton)
                binding.root
            }
        )
    }
}
