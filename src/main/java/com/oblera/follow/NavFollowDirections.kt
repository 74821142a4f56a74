package com.oblera.follow

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/** The global action to the follow edit screen, as safe-args gives it for nav_graph_ui. */
class NavFollowEditDirections private constructor() {
    private data class ActionGlobalFollowEditDialogFragment(val followContext: String? = null) : NavDirections {
        override val actionId: Int = R.id.action_global_followEditDialogFragment

        override val arguments: Bundle
            get() = Bundle().apply { putString("followContext", followContext) }
    }

    companion object {
        fun actionGlobalFollowEditDialogFragment(followContext: String? = null): NavDirections =
            ActionGlobalFollowEditDialogFragment(followContext)
    }
}

/** The global action to the follow settings screen. */
class NavFollowSettingsDirections private constructor() {
    companion object {
        fun actionGlobalFollowSettingsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_followSettingsFragment)
    }
}
