/*
 * Publishes configured shortcuts as Android dynamic shortcuts. When the configuration is Enabled,
 * each Shortcut becomes a ShortcutInfo whose intent opens MainActivity at the shortcut's URL, and
 * the list goes to the system in one call; any other configuration only logs.
 */
package com.oblera.publishing.hermes.new_ui.shortcutmanager

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon

import com.oblera.publishing.hermes.configuration.shortcuts.Shortcut
import com.oblera.publishing.hermes.configuration.shortcuts.ShortcutsConfiguration
import com.oblera.publishing.hermes.new_ui.MainActivity
import com.oblera.publishing.logger.Logger

class HermesShortcutManager(
    private val context: Context,
    private val shortcutsConfiguration: ShortcutsConfiguration
) {
    private val shortcutManager = context.getSystemService(ShortcutManager::class.java)

    fun createShortcuts() {
        when (val config = shortcutsConfiguration) {
            is ShortcutsConfiguration.Enabled -> {
                // setDynamicShortcuts replaces every existing dynamic shortcut, so a later call
                // with fewer entries removes the missing ones.
                shortcutManager.setDynamicShortcuts(config.shortcuts.map(::toShortcutInfo))
            }
            else -> Logger.d(TAG) { "App shortcuts are disabled." }
        }
    }

    private fun toShortcutInfo(shortcut: Shortcut): ShortcutInfo {
        return ShortcutInfo.Builder(context, shortcut.id)
            .setShortLabel(shortcut.name)
            .setIntent(createShortcutIntent(shortcut.url))
            .setIcon(Icon.createWithResource(context, shortcut.iconRes))
            .build()
    }

    private fun createShortcutIntent(url: String): Intent {
        // ShortcutInfo.Builder rejects intents without an action, so ACTION_VIEW is set on the
        // intent MainActivity.getIntent returns.
        return MainActivity.getIntent(context, url).apply { action = Intent.ACTION_VIEW }
    }

    companion object {
        private const val TAG = "HermesShortcutManager"
    }
}
