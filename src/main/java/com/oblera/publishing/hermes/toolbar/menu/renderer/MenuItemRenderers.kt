package com.oblera.publishing.hermes.toolbar.menu.renderer

import com.oblera.publishing.hermes.toolbar.ToolbarMenuItem

/** The toolbar's menu item renderers, the more specific ones first. */
class MenuItemRenderers(val list: List<MenuItemRenderer<ToolbarMenuItem>>)
