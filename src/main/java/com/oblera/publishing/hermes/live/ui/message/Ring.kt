/*
 * Draws a circle outline in the given colour, centred in the Canvas bounds, and provides a preview
 * that shows it in red inside the live theme.
 */
package com.oblera.publishing.hermes.live.ui.message

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.tooling.preview.Preview
import com.oblera.publishing.hermes.live.ui.theme.LiveTheme

@Composable
internal fun Ring(color: Color, modifier: Modifier = Modifier) {
    Canvas(modifier) {
        // The width is in pixels, not dp. For example, on a 100x60 canvas the radius is 30 - 5.5 =
        // 24.5, so the stroke's outer edge reaches exactly 30.
        val strokeWidth = 11f
        // Inset the radius by half the stroke so the ring stays inside the bounds
        drawCircle(
            color = color,
            radius = size.minDimension / 2 - strokeWidth / 2,
            center = Offset(size.width / 2, size.height / 2),
            style = Stroke(strokeWidth),
        )
    }
}

@Preview
@Composable
internal fun RingPreview() = LiveTheme {
    Ring(Color.Red)
}
