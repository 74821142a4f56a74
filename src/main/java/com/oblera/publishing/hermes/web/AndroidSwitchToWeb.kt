/*
 * Implements SwitchToWeb by opening the url through the direct-action handler inside a fragment
 * switch with no animation, run against the fragment's navigation controller. begin has to come
 * before commit on the switcher. openWeb is passed the url, referrer and theme, plus a fixed true
 * flag.
 */
package com.oblera.publishing.hermes.web

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.oblera.publishing.hermes.DirectActionHandler
import com.oblera.publishing.hermes.presentation.util.SwitchToWeb
import com.oblera.publishing.hermes.tracking.model.Referrer
import com.oblera.publishing.hermes.ui.common.utils.FragmentSwitcher
import com.oblera.publishing.hermes.ui.common.utils.NoAnimationFragmentSwitcher

class AndroidSwitchToWeb(private val fragment: Fragment, private val directActionHandler: DirectActionHandler) :
    SwitchToWeb {
    private val nativeToWebSwitcher: FragmentSwitcher = NoAnimationFragmentSwitcher
    override fun website(url: String, referrer: Referrer, theme: String?) {
        nativeToWebSwitcher.begin(fragment.findNavController(), {
            directActionHandler.openWeb(
                url,
                true,
                referrer,
                theme
            )
        }, true)
        nativeToWebSwitcher.commit()
    }
}
