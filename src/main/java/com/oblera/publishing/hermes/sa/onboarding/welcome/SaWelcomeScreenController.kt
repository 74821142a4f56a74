/*
 * Ties the welcome onboarding page to its fragment class and to "sa_welcome_screen", the key under
 * which its shown flag is stored.
 */
package com.oblera.publishing.hermes.sa.onboarding.welcome

import com.oblera.publishing.hermes.core.preferences.OnboardingStorage
import com.oblera.publishing.hermes.sa.onboarding.SaScreenController
import com.oblera.publishing.onboarding.core.BaseOnboardingScreen

class SaWelcomeScreenController(onboardingStorage: OnboardingStorage) : SaScreenController(onboardingStorage) {
    override val screenClass: Class<out BaseOnboardingScreen> = SaWelcomeScreen::class.java
    override val name: String = "sa_welcome_screen"
}
