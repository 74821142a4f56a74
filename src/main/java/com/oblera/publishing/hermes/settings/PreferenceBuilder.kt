/*
 * Defines a two-step builder: attach a fragment and action handler first, then build the
 * preference categories.
 */
package com.oblera.publishing.hermes.settings

import androidx.fragment.app.Fragment
import com.oblera.publishing.hermes.DirectActionHandler
import com.oblera.publishing.hermes.core.settings.PreferenceCategory

interface PreferenceBuilder {
    /**
     * Returns a builder so that build can be chained right after attaching.
     */
    fun attachFragment(
        fragment: Fragment,
        directActionHandler: DirectActionHandler
    ): PreferenceBuilder
    fun build(): List<PreferenceCategory>
}
