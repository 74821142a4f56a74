/*
 * Draws an age limit, such as 12, as small text in a thin rounded frame; the text and frame share
 * the given color.
 */
package com.oblera.publishing.hermes.playback.view.agelimit

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** A video's age limit as a small framed number. */
@Composable
fun AgeLimitComposable(ageLimit: Int, color: Color, modifier: Modifier = Modifier) {
    // The border is applied before the padding, so the frame sits 3 dp from the number on each
    // side and hugs it vertically.
    Text(
        text = ageLimit.toString(),
        color = color,
        fontSize = 10.sp,
        modifier = modifier.border(1.dp, color, RoundedCornerShape(2.dp)).padding(horizontal = 3.dp),
    )
}
