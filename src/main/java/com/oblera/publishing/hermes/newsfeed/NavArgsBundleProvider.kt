/*
 * Supplies the fragment's arguments Bundle as a function value, failing with IllegalStateException
 * when no arguments were set.
 */
package com.oblera.publishing.hermes.newsfeed

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class NavArgsBundleProvider(
    private val fragment: Fragment,
) : () -> Bundle {
    override fun invoke(): Bundle = fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
