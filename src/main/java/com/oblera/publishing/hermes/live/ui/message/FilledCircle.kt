/*
 * Draws a solid circle of the given color, sized and centered by the canvas area the modifier
 * provides.
 */
package com.oblera.publishing.hermes.live.ui.message

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

@Composable
fun FilledCircle(
    color: Color,
    modifier: Modifier = Modifier,
) {
    Canvas(modifier = modifier) {
        val canvasWidth = size.width
        val canvasHeight = size.height

        // The radius is half the shorter side, so a 16 by 24 canvas gets radius 8 centered at (8,
        // 12), and the circle never spills past an edge.
        drawCircle(
            color = color,
            radius = size.minDimension / 2,
            center = Offset(x = canvasWidth / 2, y = canvasHeight / 2),
        )
    }
}

@Composable
@PreviewLightDark
fun FilledCirclePreview() {
    FilledCircle(color = Color.Red, modifier = Modifier.size(16.dp))
}
