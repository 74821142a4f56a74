package com.oblera.publishing.hermes.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/** The settings' global actions, in the form safe-args gives them. */
class NavSettingsDirections private constructor() {
    companion object {
        fun actionGlobalSettings(): NavDirections = ActionOnlyNavDirections(R.id.action_global_settings)

        fun actionGlobalLibraries(): NavDirections = ActionOnlyNavDirections(R.id.action_global_libraries)
    }
}
