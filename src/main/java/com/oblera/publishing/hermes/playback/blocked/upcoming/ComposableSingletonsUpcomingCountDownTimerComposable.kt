/*
 * Supplies one shared composable lambda that draws a single character as white, 35sp, semibold
 * text within an AnimatedContent scope.
 */
package com.oblera.publishing.hermes.playback.blocked.upcoming

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Suppress("ktlint:standard:property-naming")
internal object `ComposableSingletons$UpcomingCountDownTimerComposableKt` {
    /**
     * Only the Char argument shapes the output, converted with toString; the AnimatedContentScope
     * receiver is not used in the body.
     */
    internal val `lambda$1699083508`: @Composable AnimatedContentScope.(Char) -> Unit =
        
        { char: Char ->
            Text(
                text = char.toString(),
                color = Color.White,
                fontSize = 35.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
}
