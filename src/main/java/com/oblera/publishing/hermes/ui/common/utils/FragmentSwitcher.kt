package com.oblera.publishing.hermes.ui.common.utils

import androidx.navigation.NavController

/**
 * Switches the screen shown in a navigation host to another one: [begin] prepares the switch and
 * [commit] carries it out.
 */
interface FragmentSwitcher {
    /** [open] shows the new screen; with [replaceCurrent] the current one leaves the back stack. */
    fun begin(navController: NavController, open: () -> Unit, replaceCurrent: Boolean)

    fun commit()
}
