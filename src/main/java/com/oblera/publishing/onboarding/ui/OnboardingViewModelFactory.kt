/*
 * Lets ViewModelProvider build OnboardingViewModel, which needs a constructor argument, from the
 * given OnboardingScreensInfo.
 */
package com.oblera.publishing.onboarding.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.oblera.publishing.onboarding.core.OnboardingScreensInfo

/** Makes the onboarding's view model over the screens of [onboardingScreensInfo]. */
class OnboardingViewModelFactory(
    private val onboardingScreensInfo: OnboardingScreensInfo,
) : ViewModelProvider.Factory {
    /**
     * modelClass is not checked, and the result is always an OnboardingViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = OnboardingViewModel(onboardingScreensInfo) as T
}
