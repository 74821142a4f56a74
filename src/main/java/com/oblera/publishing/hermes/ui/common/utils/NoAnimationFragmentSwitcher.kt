package com.oblera.publishing.hermes.ui.common.utils

import androidx.navigation.NavController

/** Switches screens at once, with no transition between them. */
object NoAnimationFragmentSwitcher : FragmentSwitcher {
    private var pending: (() -> Unit)? = null

    override fun begin(navController: NavController, open: () -> Unit, replaceCurrent: Boolean) {
        pending = {
            // The first screen of the graph stays, so going back from the new one still lands on it.
            if (replaceCurrent && navController.previousBackStackEntry != null) navController.popBackStack()
            open()
        }
    }

    override fun commit() {
        pending?.invoke()
        pending = null
    }
}
