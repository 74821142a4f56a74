/*
 * Opens the licences screen through the settings navigation graph's global action, from whatever
 * context navigateWithDirections accepts.
 */
package com.oblera.publishing.hermes.settings.utils

import android.content.Context
import com.oblera.publishing.hermes.settings.NavSettingsDirections
import com.oblera.publishing.hermes.ui.common.extensions.navigateWithDirections

/** Opens the open-source licences (`LibrariesFragment`). */
object LicenseScreenUtils {
    fun navigateToLicenseScreen(context: Context) =
        context.navigateWithDirections(NavSettingsDirections.actionGlobalLibraries())
}
