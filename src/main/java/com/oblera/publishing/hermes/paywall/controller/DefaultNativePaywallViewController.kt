/*
 * Keeps at most one native paywall view inside a caller-supplied FrameLayout. Calling
 * updatePaywall with a state replaces the held view with a freshly built one. A null state, like
 * dispose, detaches the view and drops the reference.
 */
package com.oblera.publishing.hermes.paywall.controller

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.oblera.publishing.hermes.paywall.NativePaywallView
import com.oblera.publishing.hermes.paywall.model.PaywallUiState
import com.oblera.publishing.hermes.ui.common.utils.removeFromParent

class DefaultNativePaywallViewController(private val context: Context) : NativePaywallViewController {

    private var paywallView: View? = null

    override fun updatePaywall(parent: FrameLayout, paywallUiState: PaywallUiState?, onClickListener: (View) -> Unit) {
        if (paywallUiState == null) {
            disposePaywallView()
        } else {
            // Detaching first keeps repeated updates from stacking several paywall views in the
            // parent.
            paywallView?.removeFromParent()

            val paywallView = NativePaywallView(context).apply { updateView(paywallUiState, onClickListener) }

            this.paywallView = paywallView

            parent.addView(paywallView)
        }
    }

    private fun disposePaywallView() {
        paywallView?.removeFromParent()
        paywallView = null
    }

    override fun dispose() {
        disposePaywallView()
    }
}
