package com.oblera.publishing.hermes.ui.common.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import com.oblera.publishing.hermes.R

/** The main navigation host's controller of the activity this context belongs to. */
fun Context.findNavController(): NavController =
    Navigation.findNavController(findActivity(), R.id.nav_host_fragment)

fun Context.navigateWithDirections(directions: NavDirections, navOptions: NavOptions? = null) =
    findNavController().navigate(directions, navOptions)

fun Fragment.navigateWithDirections(directions: NavDirections, navOptions: NavOptions? = null) =
    requireContext().navigateWithDirections(directions, navOptions)

private fun Context.findActivity(): Activity =
    this as? Activity ?: (this as ContextWrapper).baseContext.findActivity()

/** Goes back from the screen on top of the main navigation host. */
fun Activity.navigateUp() = findNavController().navigateUp()
