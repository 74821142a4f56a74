package com.oblera.publishing.hermes.core.settings

/** One choice of a [PreferenceItem.PreferenceList]. */
data class ListItem(val id: Any, val title: String)
