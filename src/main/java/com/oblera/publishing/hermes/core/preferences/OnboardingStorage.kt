/*
 * Flags are keyed by strings the caller chooses. Screen names mark seen screens and can be cleared
 * again, while separate keys record the show-once-more flag.
 */
package com.oblera.publishing.hermes.core.preferences

/**
 * Which onboarding screens the user has seen.
 */
interface OnboardingStorage {
    fun setOnboardingScreenShown(screenName: String)
    fun onboardingScreenShown(screenName: String): Boolean
    fun clearOnboardingScreenShown(screenName: String)
    fun setShowOnboardingOnceMoreDone(key: String)
    fun isShowOnboardingOnceMoreDone(key: String): Boolean
}
