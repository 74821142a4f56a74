/*
 * Supplies the fragment's arguments bundle on demand and fails fast when none was set.
 */
package com.oblera.publishing.hermes.web

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Provides navigation arguments from the fragment.
 */
private class WebFragmentNavArguments(
    private val fragment: Fragment
) : Function0<Bundle> {
    override fun invoke(): Bundle {
        // Throws IllegalStateException when the arguments are null.
        return fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
