package com.oblera.publishing.onboarding.core

import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import com.oblera.publishing.onboarding.ui.IndicatorInfo

/** A screen of the onboarding; the onboarding hands it its indicator info and moves on when it finishes. */
abstract class BaseOnboardingScreen(
    private val screenStateEvent: ScreenStateEventEmitter,
    private val screenController: ScreenController,
) : Fragment() {

    protected fun getIndicatorInfo(): IndicatorInfo =
        BundleCompat.getParcelable(requireArguments(), "indicator_info", IndicatorInfo::class.java)!!

    /** The screen is marked as shown, then the onboarding moves on. */
    protected fun finishScreen(skipped: Boolean = false) {
        screenController.setShown()
        screenStateEvent.emit(ScreenState(screenController.name, skipped))
    }
}
