/*
 * Wires the push screen for the onboarding's fragment. The provider gets the controller, the
 * fragment-scoped emitter, the view-model factory, the indicator creator, the theme colors and an
 * optional brand header provider. Bindings declares the header provider optional, so the graph
 * builds whether or not a brand binds one.
 */
package com.oblera.publishing.onboarding.di

import com.oblera.publishing.hermes.core.push.repository.PushTopicRepository
import com.oblera.publishing.hermes.coroutines.ApplicationScopeProvider
import com.oblera.publishing.hermes.themecompose.BaseMaterial3ThemeColors
import com.oblera.publishing.onboarding.core.ScreenStateEventEmitter
import com.oblera.publishing.onboarding.screen.push.PushScreenConfiguration
import com.oblera.publishing.onboarding.screen.push.PushScreenController
import com.oblera.publishing.onboarding.screen.push.PushScreenHeaderProvider
import com.oblera.publishing.onboarding.screen.push.PushScreenProvider
import com.oblera.publishing.onboarding.screen.push.PushScreenViewModelProviderFactory
import com.oblera.publishing.onboarding.ui.IndicatorCreator
import dagger.BindsOptionalOf
import dagger.Module
import dagger.Provides
import java.util.Optional

/** The onboarding's push screen, inside the onboarding's fragment; a brand may bind its own title. */
@Module(includes = [PushScreenModule.Bindings::class])
object PushScreenModule {
    /**
     * An absent header provider becomes null here, and the screen then keeps the layout's title.
     */
    @Provides
    fun providePushScreenProvider(
        screenController: PushScreenController,
        screenStateEventEmitter: ScreenStateEventEmitter,
        pushScreenViewModelProviderFactory: PushScreenViewModelProviderFactory,
        indicatorCreator: IndicatorCreator,
        colors: BaseMaterial3ThemeColors,
        pushScreenHeaderProvider: Optional<PushScreenHeaderProvider>,
    ) = PushScreenProvider(
        screenController, screenStateEventEmitter, pushScreenViewModelProviderFactory, indicatorCreator, colors,
        pushScreenHeaderProvider.orElse(null),
    )

    /**
     * The view model gets the application's scope, not the fragment's, so the topic sync it
     * launches is not cancelled when the screen goes away.
     */
    @Provides
    fun providePushScreenViewModelProviderFactory(
        pushTopicRepository: PushTopicRepository,
        applicationScopeProvider: ApplicationScopeProvider,
        pushScreenConfiguration: PushScreenConfiguration,
    ) = PushScreenViewModelProviderFactory(pushTopicRepository, applicationScopeProvider.applicationScope, pushScreenConfiguration)

    @Module
    abstract class Bindings {
        // Declares PushScreenHeaderProvider optional, so Dagger injects Optional.empty() unless
        // some module binds it.
        @BindsOptionalOf
        abstract fun bindPushScreenHeaderProvider(): PushScreenHeaderProvider
    }
}
