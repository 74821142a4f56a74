/*
 * Ties the last onboarding page to its fragment class and to the storage key under which it is
 * recorded as shown.
 */
package com.oblera.publishing.hermes.sa.onboarding.finish

import com.oblera.publishing.hermes.core.preferences.OnboardingStorage
import com.oblera.publishing.hermes.sa.onboarding.SaScreenController
import com.oblera.publishing.onboarding.core.BaseOnboardingScreen

class SaFinishScreenController(onboardingStorage: OnboardingStorage) : SaScreenController(onboardingStorage) {
    override val screenClass: Class<out BaseOnboardingScreen> = SaFinishScreen::class.java
    override val name: String = "sa_finish_screen"
}
