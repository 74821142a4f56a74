package com.oblera.publishing.hermes.toolbar

import com.oblera.publishing.hermes.ui.common.DayNightValue

/** A screen state that sets the toolbar's plain title. */
interface TitleState {
    val title: String?
}

/** A screen state that sets the toolbar's title in one of the [TitleVariant] forms. */
interface TitleVariantState {
    val titleVariant: TitleVariant?
}

/** A screen state that colors the toolbar. */
interface BackgroundState {
    val backgroundToolbarState: BackgroundToolbarState?
}

/**
 * The toolbar's colors for one screen. The border is the line under the toolbar; the menu item color
 * and the light status bar stay at the default unless a screen gives them.
 */
data class BackgroundToolbarState(
    val backgroundColor: DayNightValue<Int>,
    val borderColor: DayNightValue<Int>,
    val dividerColor: DayNightValue<Int>,
    val menuItemColor: DayNightValue<Int>? = null,
    val enableWindowLightStatusBarRes: Int? = null,
) {
    val underLineColor: DayNightValue<Int> get() = borderColor
}
