package com.oblera.publishing.onboarding.screen.login

import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.core.preferences.OnboardingStorage
import com.oblera.publishing.onboarding.core.BaseOnboardingScreen
import com.oblera.publishing.onboarding.core.ScreenController

/**
 * Internal class to define the state of the onboarding login screen
 */
class LogInScreenController(
    private val authenticator: Authenticator,
    private val onboardingStorage: OnboardingStorage,
) : ScreenController {

    /**
     * The status is cached after the first lookup, so later shouldShow calls skip the
     * authenticator and keep that result even if the user later logs in or out.
     */
    private var authStatusDetermined: UserAuthStatus? = null
    override val screenClass: Class<out BaseOnboardingScreen> = LogInScreen::class.java
    override val name: String = "login_screen"

    /**
     * This records the screen under name, the same key shouldShow reads.
     */
    override fun setShown() {
        onboardingStorage.setOnboardingScreenShown(name)
    }

    override suspend fun shouldShow(): Boolean =
        onboardingStorage.onboardingScreenShown(name).let { onboardingScreenShown ->
            if (onboardingScreenShown) {
                // Once shown, the screen is never shown again, and the auth status is not queried.
                return false
            }
            // Right now there is only one case where we should not show login screen again and that
            // is when the user is already logged in.
            if (authStatusDetermined == null)
                authStatusDetermined = authenticator.getDeterminedAuthStatus()
            val isLoggedIn = authStatusDetermined is UserAuthStatus.LoggedIn
            return !onboardingScreenShown && !isLoggedIn
        }
}
