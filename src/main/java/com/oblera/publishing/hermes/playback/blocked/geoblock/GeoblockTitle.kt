package com.oblera.publishing.hermes.playback.blocked.geoblock

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

/** The line under a geoblocked video's icon or button that says why it can't play. */
@Composable
fun GeoblockTitle(text: String, modifier: Modifier = Modifier) {
    Text(text = text, modifier = modifier, color = Color.White, fontSize = 14.sp, textAlign = TextAlign.Center)
}
