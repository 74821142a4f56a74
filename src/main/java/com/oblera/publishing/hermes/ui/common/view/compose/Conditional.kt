package com.oblera.publishing.hermes.ui.common.view.compose

import androidx.compose.ui.Modifier

/** Applies [modifier] to this modifier only when [condition] holds. */
fun Modifier.conditional(condition: Boolean, modifier: (Modifier) -> Modifier): Modifier =
    if (condition) modifier(this) else this
