/*
 * Indicator for screens that show no position dots; both calls do nothing.
 */
package com.oblera.publishing.onboarding.screen

import android.view.ViewGroup

object EmptyOnboardingScreenWithPositionIndicator : OnboardingScreenWithPositionIndicator {

    override fun createIndicator(container: ViewGroup) {
    }

    override fun setPosition(position: Int, of: Int) {
    }
}
