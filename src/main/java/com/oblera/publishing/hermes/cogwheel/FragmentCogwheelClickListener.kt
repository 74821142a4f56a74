/*
 * Opens the cogwheel dialog for a tapped ad, passing the ad's ids as arguments.
 */
package com.oblera.publishing.hermes.cogwheel

import androidx.fragment.app.FragmentManager
import com.oblera.publishing.hermes.advertising.CogwheelClickListener

/**
 * Opens the cogwheel dialog for the tapped ad in [fragmentManager].
 */
class FragmentCogwheelClickListener(
    private val fragmentManager: FragmentManager
) : CogwheelClickListener {
    override fun onCogwheelClick(adId: String, adUnitId: Int) {
        CogwheelDialogFragment().apply {
            // adId is stored as the creative id; arguments are set before show, as the injected ad
            // hider reads them.
            arguments = CogwheelDialogFragmentArgs(adId, adUnitId).toBundle()
        }.show(fragmentManager, TAG)
    }

    private companion object {
        /**
         * Fragment tag the dialog is added under.
         */
        const val TAG = "CogwheelDialog"
    }
}
