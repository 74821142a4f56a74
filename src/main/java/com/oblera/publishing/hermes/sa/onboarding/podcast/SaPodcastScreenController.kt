/*
 * Ties the podcast onboarding page to its fragment class and to "sa_podcast_screen", the key under
 * which its shown flag is stored.
 */
package com.oblera.publishing.hermes.sa.onboarding.podcast

import com.oblera.publishing.hermes.core.preferences.OnboardingStorage
import com.oblera.publishing.hermes.sa.onboarding.SaScreenController
import com.oblera.publishing.onboarding.core.BaseOnboardingScreen

class SaPodcastScreenController(onboardingStorage: OnboardingStorage) : SaScreenController(onboardingStorage) {
    override val screenClass: Class<out BaseOnboardingScreen> = SaPodcastScreen::class.java
    override val name: String = "sa_podcast_screen"
}
