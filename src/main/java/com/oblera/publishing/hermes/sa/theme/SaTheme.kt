package com.oblera.publishing.hermes.sa.theme

import androidx.compose.material3.lightColorScheme
import com.oblera.publishing.hermes.themecompose.Material3SwitchColors

/** The Material 3 colours of the SA screens. */
val baseLightColorScheme = lightColorScheme(
    primary = SaColors.blue,
    onPrimary = SaColors.white,
    background = SaColors.white,
    onBackground = SaColors.black,
    surface = SaColors.white,
    onSurface = SaColors.black,
)

/** Switches: a blue track when on, grey when off, white thumbs. */
val lightMaterial3SwitchColors = Material3SwitchColors(
    checkedThumbColor = SaColors.white,
    checkedBackgroundColor = SaColors.blue,
    uncheckedThumbColor = SaColors.white,
    uncheckedBackgroundColor = SaColors.grey,
)
