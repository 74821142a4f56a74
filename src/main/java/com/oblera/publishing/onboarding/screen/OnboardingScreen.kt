package com.oblera.publishing.onboarding.screen

import io.reactivex.Completable

/**
 * Base interface for onboarding screens.
 *
 * All onboarding screens are fragments so all onboarding screen implementations should
 * be fragments.
 */
interface OnboardingScreen {
    /**
     * Called when user is about to move forward in the onboarding.
     *
     * @return [Completable] that is completed when user is done with screen and is ready to move
     * forward in this onboarding process
     */
    fun closed(): Completable

    /**
     * Called when onboarding process is restored or starts.
     *
     * @return should this screen be shown or skip it
     */
    suspend fun shouldShowScreen(): Boolean
}
