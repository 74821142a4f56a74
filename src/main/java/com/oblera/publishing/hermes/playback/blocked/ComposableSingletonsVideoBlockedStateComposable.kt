/*
 * Holds two shared composable lambdas, each with an empty body, so invoking either emits no UI.
 */
package com.oblera.publishing.hermes.playback.blocked

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:property-naming")
internal object `ComposableSingletons$VideoBlockedStateComposableKt` {
    internal val `lambda$1684550658` =
        
        @Composable
        { }

    internal val `lambda$-1350727786` =
        
        @Composable
        { }
}
