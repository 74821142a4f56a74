/*
 * Models the rows a settings screen can show: every row shares a title and optional description,
 * and each subclass adds its own state and nullable callbacks.
 */
package com.oblera.publishing.hermes.core.settings

sealed class PreferenceItem(open val title: String, open val description: String?) {

    data class Default(
        override val title: String,
        override val description: String? = null,
        val bold: Boolean = false,
        val startIcon: Int? = null,
        val endIcon: Int? = null,
        val action: (() -> Unit)?,
    ) : PreferenceItem(title, description)

    /**
     * Holds the current checked state alongside a key and a callback that receives a Boolean.
     */
    data class Switch(
        val key: String,
        override val title: String,
        override val description: String? = null,
        val isChecked: Boolean,
        val action: ((Boolean) -> Unit)?,
    ) : PreferenceItem(title, description)

    /**
     * The selected id and the item listener's argument are typed Any, so the compiler does not tie
     * them to the entries in items.
     */
    data class PreferenceList(
        override val title: String,
        override val description: String? = null,
        val bold: Boolean = false,
        val startIcon: Int? = null,
        val endIcon: Int? = null,
        val items: List<ListItem>,
        val selectedItemId: Any,
        val itemActionClickListener: ((Any) -> Unit)?,
        val menuActionClickListener: (() -> Unit)?,
    ) : PreferenceItem(title, description)
}
