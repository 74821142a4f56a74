package com.oblera.publishing.onboarding.ui

import com.oblera.publishing.onboarding.core.BaseOnboardingScreen

/** What the onboarding shows. */
sealed class OnboardingState {
    /** The screens to show are being worked out. */
    object Loading : OnboardingState()

    /** Shows [screenClass], one of [numberOfScreens]; it comes in from the left unless the user went back. */
    data class ShowScreen(
        val screenClass: Class<out BaseOnboardingScreen>,
        val screenName: String,
        val numberOfScreens: Int,
        val shouldStartFromLeft: Boolean,
    ) : OnboardingState()

    /** The user has been through every screen. */
    object Finished : OnboardingState()
}
