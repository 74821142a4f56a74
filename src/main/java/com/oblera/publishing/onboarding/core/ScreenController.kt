package com.oblera.publishing.onboarding.core

/** One onboarding screen: its fragment, its name, and whether it is still to be shown. */
interface ScreenController {
    val screenClass: Class<out BaseOnboardingScreen>
    val name: String

    /** A screen that only shows something, with nothing to choose, is not interactive. */
    val isInteractive: Boolean
        get() = true

    /** Records that the user has been through the screen, so that it is not shown again. */
    fun setShown()

    suspend fun shouldShow(): Boolean
}
