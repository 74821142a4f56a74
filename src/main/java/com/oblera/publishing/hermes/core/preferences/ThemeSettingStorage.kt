/*
 * Stores the theme setting as text; each reader supplies its own fallback.
 */
package com.oblera.publishing.hermes.core.preferences

interface ThemeSettingStorage {
    fun getThemeSetting(defaultValue: String): String
    fun setThemeSetting(themeSetting: String)
}
