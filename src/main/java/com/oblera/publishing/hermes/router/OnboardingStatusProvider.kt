package com.oblera.publishing.hermes.router

/** Whether the app opens on the onboarding rather than the front page. */
interface OnboardingStatusProvider {
    suspend fun shouldShowOnboarding(): Boolean
}
