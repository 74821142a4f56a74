/*
 * A ripple configuration coloured with the current Material theme's primary colour.
 */
package com.oblera.publishing.weather.view.compose

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RippleConfiguration
import androidx.compose.runtime.Composable

/**
 * Ripples in the theme's primary colour.
 */
@OptIn(ExperimentalMaterialApi::class)
internal val PrimaryColorRippleTheme: RippleConfiguration
    /**
     * As a composable getter, it reads the theme where it is used, so a nested theme changes the
     * colour.
     */
    @Composable get() = RippleConfiguration(color = MaterialTheme.colors.primary)
