/*
 * Returns the fragment's arguments, or throws IllegalStateException when none were set.
 */
package com.oblera.publishing.hermes.video

import androidx.fragment.app.Fragment

private fun Fragment.requireNavArguments() = arguments ?: error("Fragment $this has null arguments")
