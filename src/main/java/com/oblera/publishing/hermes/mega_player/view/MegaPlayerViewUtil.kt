package com.oblera.publishing.hermes.mega_player.view

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.colorResource
import com.oblera.publishing.hermes.mega_player.R

/**
 * When alpha is zero or below, the modifier is returned unchanged, so no shader brush is built.
 * Otherwise the inside color is drawn around offset, fading out at boxHalfSize, over the regular
 * background color.
 */
@Composable
fun Modifier.determineMegaPlayerBackground(offset: Offset, boxHalfSize: Float, alpha: Float = 1f): Modifier =
    if (alpha <= 0f) this
    else background(
        brush = MegaPlayerShaderBrush(
            data = MegaPlayerShaderData(
                colorInside = colorResource(R.color.mega_player_background_color_shader_inside),
                colorOutside = colorResource(R.color.mega_player_background_color),
                offset = offset,
                alpha = alpha,
                radius = boxHalfSize,
            )
        )
    )
