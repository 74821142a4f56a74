/*
 * Builds a radial gradient brush for the mega player's background from the given colors, center,
 * strength and radius.
 */
package com.oblera.publishing.hermes.mega_player.view

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RadialGradientShader
import androidx.compose.ui.graphics.Shader
import androidx.compose.ui.graphics.ShaderBrush

/** The mega player's background glow: [colorInside] at [offset], fading to [colorOutside] at [radius]. */
data class MegaPlayerShaderData(
    val colorInside: Color,
    val colorOutside: Color,
    val offset: Offset,
    val alpha: Float,
    val radius: Float,
)

class MegaPlayerShaderBrush(private val data: MegaPlayerShaderData) : ShaderBrush() {
    /**
     * A radius of zero or less falls back to half the larger side, at least 1, so a 300×200 box
     * gives 150. Alpha is clamped to 0..1 and scales the inside color's own alpha, so 0.5 on an
     * opaque color gives 0.5.
     */
    override fun createShader(size: Size): Shader = RadialGradientShader(
        center = data.offset,
        radius = data.radius.takeIf { it > 0f } ?: (size.maxDimension / 2f).coerceAtLeast(1f),
        colors = listOf(data.colorInside.copy(alpha = data.colorInside.alpha * data.alpha.coerceIn(0f, 1f)), data.colorOutside),
    )
}
