package com.oblera.publishing.onboarding.screen.push

/** A brand's own title for the push screen; without one the layout's title stays. */
interface PushScreenHeaderProvider {
    suspend fun provideTitle(): String?
}
