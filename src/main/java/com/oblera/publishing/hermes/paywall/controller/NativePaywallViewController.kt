package com.oblera.publishing.hermes.paywall.controller

import android.view.View
import android.widget.FrameLayout
import com.oblera.publishing.hermes.paywall.model.PaywallUiState

/**
 * Shows a screen's native paywall in a parent, or takes it away when there is none.
 */
interface NativePaywallViewController {
    fun updatePaywall(parent: FrameLayout, paywallUiState: PaywallUiState?, onClickListener: (View) -> Unit)

    fun dispose()
}
