/*
 * Gives the onboarding's fragment factory a new login screen on each get() call. It passes along
 * the controller, emitter, indicator creator, login handler and authenticator it was given.
 */
package com.oblera.publishing.onboarding.screen.login

import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.ui.common.login.DirectActionHandler
import com.oblera.publishing.onboarding.core.ScreenStateEventEmitter
import com.oblera.publishing.onboarding.ui.IndicatorCreator

/** Makes the login screen with what it needs, for the onboarding's fragment factory. */
class LogInScreenProvider(
    private val screenController: LogInScreenController,
    private val screenStateEventEmitter: ScreenStateEventEmitter,
    private val indicatorCreator: IndicatorCreator,
    private val directActionHandler: DirectActionHandler,
    private val authenticator: Authenticator,
) {
    /**
     * Makes a new LogInScreen on every call and keeps no instance.
     */
    fun get(): LogInScreen = LogInScreen(screenController, screenStateEventEmitter, indicatorCreator, directActionHandler, authenticator)
}
