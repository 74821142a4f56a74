/*
 * Supplies tracking referrers for the onboarding screen, and init must run first to set the origin
 * and the screen name. Before init, the current referrer falls back to an uninitialized value, but
 * reading the origin throws.
 */
package com.oblera.publishing.onboarding

import com.oblera.publishing.hermes.tracking.ReferrerProvider
import com.oblera.publishing.hermes.tracking.model.Referrer

/**
 * Onboarding screen referrer provider.
 */
class OnboardingReferrerProvider : ReferrerProvider {
    private lateinit var origin: Referrer
    private lateinit var screenName: String

    fun init(
        origin: Referrer,
        screenName: String
    ) {
        this.origin = origin
        this.screenName = screenName
    }

    override fun provideOriginReferrer() = this.origin

    override fun provideCurrentReferrer(): Referrer {
        return if (::screenName.isInitialized) {
            Referrer.Onboarding(screenName)
        } else {
            Referrer.Uninitialized()
        }
    }
}
