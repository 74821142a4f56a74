package com.oblera.publishing.onboarding.core

/** The onboarding's screens, by name, in the order they are shown. */
interface OnboardingScreensInfo {
    suspend fun currentScreensToShow(): List<String>

    suspend fun currentNonInteractiveScreens(): List<String>

    fun getScreenClassForName(name: String): Class<out BaseOnboardingScreen>
}
