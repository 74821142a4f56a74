/*
 * Holds two shared composable lambdas: one renders Description with fixed sample strings, the
 * other renders LiveBadge without arguments.
 */
package com.oblera.publishing.hermes.playback.view.components.videoteaser

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:property-naming")
internal object `ComposableSingletons$VideoTeaserComposableKt` {
    internal val `lambda$-778989984` =
        
        @Composable
        {
            // Arguments are positional, so each string's role follows Description's parameter
            // order.
            Description(
                "Jonas Gahr Støre vil be Elon Musk vippse han penger",
                "Nyheter",
                "3 timer siden",
                "13min",
            )
        }

    internal val `lambda$687622395` =
        
        @Composable
        { LiveBadge() }
}
