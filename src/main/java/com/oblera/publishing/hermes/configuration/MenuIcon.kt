package com.oblera.publishing.hermes.configuration

import androidx.annotation.DrawableRes

/**
 * The icon shown beside a menu entry; [colorize] tints it in the drawer's icon colour.
 */
data class MenuIcon(
    @DrawableRes val drawableId: Int,
    val colorize: Boolean = false,
)
