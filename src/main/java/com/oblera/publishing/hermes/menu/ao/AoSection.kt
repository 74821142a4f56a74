package com.oblera.publishing.hermes.menu.ao

import com.oblera.publishing.hermes.menu.model.MenuItem

/** The entries of a group whose titles begin with [title]. */
data class AoSection(
    val title: Char,
    val items: List<MenuItem>,
)
