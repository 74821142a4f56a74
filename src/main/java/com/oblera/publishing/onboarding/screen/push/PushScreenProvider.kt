/*
 * Gives the onboarding's fragment factory a new push screen on each get() call. It passes the
 * controller, emitter, view-model factory, indicator creator, theme colors and header provider.
 */
package com.oblera.publishing.onboarding.screen.push

import com.oblera.publishing.hermes.themecompose.BaseMaterial3ThemeColors
import com.oblera.publishing.onboarding.core.ScreenStateEventEmitter
import com.oblera.publishing.onboarding.ui.IndicatorCreator

/** Makes the push screen with what it needs, for the onboarding's fragment factory. */
class PushScreenProvider(
    private val screenController: PushScreenController,
    private val screenStateEventEmitter: ScreenStateEventEmitter,
    private val pushScreenViewModelProviderFactory: PushScreenViewModelProviderFactory,
    private val indicatorCreator: IndicatorCreator,
    private val colors: BaseMaterial3ThemeColors,
    private val headerProvider: PushScreenHeaderProvider?,
) {
    /**
     * headerProvider may be null and is passed on as is.
     */
    fun get(): PushScreen = PushScreen(
        screenController, screenStateEventEmitter, pushScreenViewModelProviderFactory, indicatorCreator, colors, headerProvider,
    )
}
