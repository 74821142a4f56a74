/*
 * Builds a launcher-category intent for an installed package with the given URI as its data, or
 * returns null when the package manager has no launch intent for it.
 */
package com.oblera.publishing.hermes.new_ui.routing

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

internal class AppResolver(private val packageManager: PackageManager) {
    fun createLaunchIntent(packageName: String, additionalData: Uri): Intent? {
        return packageManager.getLaunchIntentForPackage(packageName)?.let {
            it.data = additionalData
            it.addCategory(Intent.CATEGORY_LAUNCHER)
            it
        }
    }
}
