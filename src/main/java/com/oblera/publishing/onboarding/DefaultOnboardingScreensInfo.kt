/*
 * Decides which onboarding screens to show by asking each screen controller, in list order,
 * whether it should show, and maps a screen name back to its screen class. shouldShow is called
 * again on every query, so its results are never cached.
 */
package com.oblera.publishing.onboarding

import com.oblera.publishing.onboarding.core.BaseOnboardingScreen
import com.oblera.publishing.onboarding.core.OnboardingScreensInfo
import com.oblera.publishing.onboarding.core.ScreenController

class DefaultOnboardingScreensInfo(
    private val screenControllers: List<ScreenController>
) : OnboardingScreensInfo {

    override suspend fun currentScreensToShow() =
        screenControllers.filter { it.shouldShow() }
            .map { it.name }

    /**
     * These are the screens to show that are also not interactive, with list order kept.
     */
    override suspend fun currentNonInteractiveScreens() =
        screenControllers
            .filter { it.shouldShow() }
            .filter { !it.isInteractive }
            .map { it.name }

    /**
     * The first controller with a matching name wins. If no controller matches, the !! throws a
     * NullPointerException.
     */
    override fun getScreenClassForName(name: String): Class<out BaseOnboardingScreen> =
        screenControllers
            .firstOrNull { it.name == name }!!
            .screenClass
}
