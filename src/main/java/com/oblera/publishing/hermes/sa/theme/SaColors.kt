package com.oblera.publishing.hermes.sa.theme

import androidx.compose.ui.graphics.Color

/** The SA brand's colours: dark text on white, blue for actions. */
object SaColors {
    val black = Color(0xFF333333)
    val blue = Color(0xFF005D95)
    val white = Color(0xFFFFFFFF)
    val grey = Color(0xFFB0B0B0)
}
