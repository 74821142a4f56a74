package com.oblera.publishing.hermes.menu.model

/** The menu's entries, in the order the news API gives them. */
data class MenuSections(
    val sections: List<MenuItem>,
    val menuSectionsCustomColors: MenuSectionsCustomColors? = null,
)
