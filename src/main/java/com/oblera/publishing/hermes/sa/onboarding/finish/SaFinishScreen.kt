package com.oblera.publishing.hermes.sa.onboarding.finish

import androidx.navigation.fragment.findNavController
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.sa.onboarding.SaOnboardingScreen
import com.oblera.publishing.onboarding.core.ScreenStateEventEmitter
import com.oblera.publishing.onboarding.ui.IndicatorCreator

/** The onboarding's last screen: its button ends the onboarding and goes back to the
 * screen under it, the front page on a first start. */
class SaFinishScreen(
    screenController: SaFinishScreenController,
    screenStateEvent: ScreenStateEventEmitter,
    indicatorCreator: IndicatorCreator,
) : SaOnboardingScreen(
    screenStateEvent, screenController, indicatorCreator,
    R.string.sa_onboarding_finish_title, R.string.sa_onboarding_finish_text, R.string.sa_onboarding_finish_button,
) {
    override fun onNext() {
        super.onNext()
        requireParentFragment().findNavController().popBackStack()
    }
}

/** Makes the finish screen for the onboarding's fragment factory. */
class SaFinishScreenProvider(
    private val screenController: SaFinishScreenController,
    private val screenStateEvent: ScreenStateEventEmitter,
    private val indicatorCreator: IndicatorCreator,
) {
    fun get(): SaFinishScreen = SaFinishScreen(screenController, screenStateEvent, indicatorCreator)
}
