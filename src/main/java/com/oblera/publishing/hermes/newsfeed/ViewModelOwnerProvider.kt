/*
 * Returns the given fragment on every call, as a producer function.
 */
package com.oblera.publishing.hermes.newsfeed

import androidx.fragment.app.Fragment

internal class ViewModelOwnerProvider(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
