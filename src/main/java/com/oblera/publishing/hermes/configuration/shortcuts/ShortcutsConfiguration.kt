/*
 * Launcher shortcuts are either on, with a list of shortcuts, or off.
 */
package com.oblera.publishing.hermes.configuration.shortcuts

sealed class ShortcutsConfiguration {
    data class Enabled(val shortcuts: List<Shortcut>) : ShortcutsConfiguration()
    object Disabled : ShortcutsConfiguration()
}
