/*
 * Keeps four shared composable lambdas, each drawing a Spacer of fixed height: 8, 16, 4 and 8 dp
 * in order. A caller that needs one of these gaps can reuse the stored instance instead of
 * building a new lambda on every composition.
 */
package com.oblera.publishing.hermes.live.ui.message

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object `ComposableSingletons$MessageComposableKt` {
    /**
     * Each value is built once, when the object loads. The int argument is its key, and false
     * marks it untracked.
     */
    internal val `lambda$1858918428`: @Composable (() -> Unit) = composableLambdaInstance(
        1858918428,
        false,
        @Composable { Spacer(modifier = Modifier.height(8.dp)) }
    ) as @Composable (() -> Unit)

    internal val `lambda$1636441994`: @Composable (() -> Unit) = composableLambdaInstance(
        1636441994,
        false,
        @Composable { Spacer(modifier = Modifier.height(16.dp)) }
    ) as @Composable (() -> Unit)

    internal val `lambda$73371332`: @Composable (() -> Unit) = composableLambdaInstance(
        73371332,
        false,
        @Composable { Spacer(modifier = Modifier.height(4.dp)) }
    ) as @Composable (() -> Unit)

    /**
     * This draws the same 8 dp gap as the first property, but it has its own key and is a separate
     * instance.
     */
    internal val `lambda$1137845061`: @Composable (() -> Unit) = composableLambdaInstance(
        1137845061,
        false,
        @Composable { Spacer(modifier = Modifier.height(8.dp)) }
    ) as @Composable (() -> Unit)
}
