/*
 * Decides whether the push screen appears from a per-screen flag in OnboardingStorage, keyed by
 * name. setShown sets that flag, and shouldShow returns its negation.
 */
package com.oblera.publishing.onboarding.screen.push

import com.oblera.publishing.hermes.core.preferences.OnboardingStorage
import com.oblera.publishing.onboarding.core.BaseOnboardingScreen
import com.oblera.publishing.onboarding.core.ScreenController

/** The push screen, shown until the user has been through it once. */
class PushScreenController(
    private val onboardingStorage: OnboardingStorage,
) : ScreenController {
    override val screenClass: Class<out BaseOnboardingScreen> = PushScreen::class.java
    /**
     * This one value is the key for both writing and reading the flag, so the two always agree.
     */
    override val name: String = "push_screen"

    override fun setShown() = onboardingStorage.setOnboardingScreenShown(name)

    override suspend fun shouldShow(): Boolean = !onboardingStorage.onboardingScreenShown(name)
}
