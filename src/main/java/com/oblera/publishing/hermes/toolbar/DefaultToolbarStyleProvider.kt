/*
 * Supplies the toolbar's default colours and resources from the default page theme. Most colour
 * getters return the theme value only when the toolbar configuration turns on remote toolbar
 * style, and otherwise return an EmptyValue. The status-bar resources and the mini-player text
 * colour always read the theme. The logo comes from the toolbar configuration provider.
 */
package com.oblera.publishing.hermes.toolbar

import com.oblera.publishing.hermes.toolbar.configuration.ToolbarConfigurationProvider
import com.oblera.publishing.hermes.ui.common.DayNightValue
import com.oblera.publishing.hermes.ui.common.EmptyValue
import com.oblera.publishing.hermes.ui.common.configuration.PageThemesConfigurationProvider

class DefaultToolbarStyleProvider(
    private val toolbarConfigurationProvider: ToolbarConfigurationProvider,
    private val pageThemesConfigurationProvider: PageThemesConfigurationProvider
) {

    internal fun defaultUnderLineColor(): DayNightValue<Int> =
        if (toolbarConfigurationProvider.toolbarConfiguration.usesRemoteToolbarStyle)
            pageThemesConfigurationProvider.pageThemes.default().toolbarUnderlineColor
        else EmptyValue()

    fun defaultBackgroundColor(): DayNightValue<Int> =
        if (toolbarConfigurationProvider.toolbarConfiguration.usesRemoteToolbarStyle)
            pageThemesConfigurationProvider.pageThemes.default().toolbarColor
        else EmptyValue()

    internal fun defaultDividerColor(): DayNightValue<Int> =
        if (toolbarConfigurationProvider.toolbarConfiguration.usesRemoteToolbarStyle)
            pageThemesConfigurationProvider.pageThemes.default().toolbarDividerColor
        else EmptyValue()

    internal fun defaultMenuItemColor(): DayNightValue<Int> =
        if (toolbarConfigurationProvider.toolbarConfiguration.usesRemoteToolbarStyle)
            pageThemesConfigurationProvider.pageThemes.default().menuItemColor
        else EmptyValue()

    /**
     * Unlike the colour getters, this has no remote-style check, so the theme resource is returned
     * whatever the flag says.
     */
    internal fun defaultEnableWindowLightStatusBarRes(): Int = pageThemesConfigurationProvider.pageThemes.default().enableWindowLightStatusBarRes

    internal fun defaultMiniPlayerTextColor(): DayNightValue<Int> = pageThemesConfigurationProvider.pageThemes.default().miniPlayerTextColor

    internal fun basicMenuItemColor(): DayNightValue<Int> =
        if (toolbarConfigurationProvider.toolbarConfiguration.usesRemoteToolbarStyle)
            pageThemesConfigurationProvider.pageThemes.default().basicMenuItemColor
        else EmptyValue()

    internal fun basicEnableWindowLightStatusBarRes(): Int = pageThemesConfigurationProvider.pageThemes.default().basicEnableWindowLightStatusBarRes

    /**
     * Because isFrontPage defaults to false, calling defaultLogo() with no argument asks for the
     * logo used off the front page.
     */
    internal fun defaultLogo(isFrontPage: Boolean = false): Int =
        toolbarConfigurationProvider.defaultLogoRes(isFrontPage)
}
