package com.oblera.publishing.hermes.toolbar

import com.oblera.publishing.hermes.ui.common.DayNightValue
import com.oblera.publishing.hermes.ui.common.EmptyValue

/**
 * What the toolbar shows: its title, its menu and its colors (an [EmptyValue] keeps the default
 * color).
 */
data class ToolbarViewState(
    val titleVariant: TitleVariantType = TitleVariantType.Text(""),
    val menuItems: List<ToolbarMenuItem> = emptyList(),
    val backgroundColor: DayNightValue<Int> = EmptyValue(),
    val underlineColor: DayNightValue<Int> = EmptyValue(),
    val miniPlayerTextColor: DayNightValue<Int> = EmptyValue(),
)
