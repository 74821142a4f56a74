package com.oblera.publishing.hermes.toolbar

/** What the toolbar shows: its title and its menu. */
data class ToolbarViewState(
    val titleVariant: TitleVariantType = TitleVariantType.Text(""),
    val menuItems: List<ToolbarMenuItem> = emptyList(),
)
