package com.oblera.publishing.hermes.fragment

import androidx.fragment.app.Fragment

/** Tells where a screen is shown, for apps that show some screens inside their tabs. */
interface FragmentContainerResolver {
    fun isInsideTabs(fragment: Fragment): Boolean
}
