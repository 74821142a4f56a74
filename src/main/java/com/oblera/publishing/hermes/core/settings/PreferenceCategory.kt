/*
 * Groups settings under an optional title and drawable icon.
 */
package com.oblera.publishing.hermes.core.settings

import androidx.annotation.DrawableRes

/** A titled group of settings. */
data class PreferenceCategory(
    val title: String?,
    @DrawableRes val icon: Int? = null,
    val preferences: List<PreferenceItem> = emptyList(),
) {
    val name: String? get() = title

    /**
     * True for the default empty list of preferences.
     */
    val isContentEmpty: Boolean get() = preferences.isEmpty()
}
