/*
 * Builds the login screen's provider from bindings that the fragment's component supplies.
 * ScreenStateEventEmitter is fragment-scoped, so every screen this provider makes reports to the
 * one emitter instance of that component.
 */
package com.oblera.publishing.onboarding.di

import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.ui.common.login.DirectActionHandler
import com.oblera.publishing.onboarding.core.ScreenStateEventEmitter
import com.oblera.publishing.onboarding.screen.login.LogInScreenController
import com.oblera.publishing.onboarding.screen.login.LogInScreenProvider
import com.oblera.publishing.onboarding.ui.IndicatorCreator
import dagger.Module
import dagger.Provides

/** The onboarding's login screen, inside the onboarding's fragment. */
@Module
object LogInScreenModule {
    /**
     * Unscoped, so each injection gets a new provider, but all of them share the scoped emitter.
     */
    @Provides
    fun provideLoginScreenProvider(
        screenController: LogInScreenController,
        screenStateEventEmitter: ScreenStateEventEmitter,
        indicatorCreator: IndicatorCreator,
        directActionHandler: DirectActionHandler,
        authenticator: Authenticator,
    ) = LogInScreenProvider(screenController, screenStateEventEmitter, indicatorCreator, directActionHandler, authenticator)
}
