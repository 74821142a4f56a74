/*
 * Base class for preference builders that keeps the attached fragment and action handler for
 * subclasses to use in build.
 */
package com.oblera.publishing.hermes.settings

import android.app.Activity
import androidx.fragment.app.Fragment
import com.oblera.publishing.hermes.DirectActionHandler

abstract class SimplePreferenceBuilder: PreferenceBuilder {

    protected lateinit var fragment: Fragment
    protected lateinit var directActionHandler: DirectActionHandler

    /**
     * Reads fragment on every access, so attachFragment must be called first. requireActivity
     * throws if the fragment has no activity.
     */
    protected val activity: Activity
        get() = fragment.requireActivity()

    override fun attachFragment(
        fragment: Fragment,
        directActionHandler: DirectActionHandler
    ): PreferenceBuilder {
        this.fragment = fragment
        this.directActionHandler = directActionHandler
        return this
    }
}
