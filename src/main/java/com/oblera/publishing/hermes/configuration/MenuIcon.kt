package com.oblera.publishing.hermes.configuration

import androidx.annotation.DrawableRes

/**
 * The icon shown beside a menu entry.
 */
data class MenuIcon(
    @DrawableRes val drawableId: Int,
)
