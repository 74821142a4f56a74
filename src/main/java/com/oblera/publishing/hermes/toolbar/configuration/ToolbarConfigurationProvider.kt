package com.oblera.publishing.hermes.toolbar.configuration

import androidx.annotation.DrawableRes

/** The brand's toolbar: its configuration and its logo. */
interface ToolbarConfigurationProvider {
    val toolbarConfiguration: ToolbarConfiguration

    /** The logo shown as the toolbar's title, on the front page when [isFrontPage]. */
    @DrawableRes
    fun defaultLogoRes(isFrontPage: Boolean = false): Int

    /** The remote toolbar styles, read when [ToolbarConfiguration.usesRemoteToolbarStyle]; none by default. */
    val toolbarStyles: List<ToolbarStyle> get() = emptyList()
}
