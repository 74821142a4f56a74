/*
 * Dagger wiring for the PSI onboarding screen and the path its data takes. A Retrofit-built
 * PsiApiClient feeds PsiInfoProvider, which also gets the PSI app id from Configuration and a
 * dialog-info converter. The screen combines that provider with preferences, the skip notifier,
 * schedulers, a position indicator and the referrer provider. The converter, the API client and
 * the info provider are main-activity scoped, and so are the notifier and referrer provider from
 * the included OnboardingModule, so the screen shares them with the rest of that component.
 */
package com.oblera.publishing.onboarding.di

import com.google.common.base.Optional
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.core.network.psi.PsiApiClient
import com.oblera.publishing.hermes.core.preferences.HermesPreferences
import com.oblera.publishing.hermes.core.rx.SchedulerProvider
import com.oblera.publishing.hermes.di.MainActivityScope
import com.oblera.publishing.hermes.psi.PsiDialogInfoConverter
import com.oblera.publishing.onboarding.OnboardingReferrerProvider
import com.oblera.publishing.onboarding.SkipOnboardingNotifier
import com.oblera.publishing.onboarding.provider.PsiInfoProvider
import com.oblera.publishing.onboarding.screen.EmptyOnboardingScreenWithPositionIndicator
import com.oblera.publishing.onboarding.screen.OnboardingScreenWithPositionIndicator
import com.oblera.publishing.onboarding.screen.PsiOnboardingScreen
import com.oblera.pulse.tracker.environment.PulseEnvironment
import dagger.BindsOptionalOf
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

@Module(
    includes = [
        OnboardingModule::class,
        PsiModule.Bindings::class
    ]
)
object PsiModule {

    /**
     * The scope makes one converter, with its authenticator, configuration and schedulers, serve
     * every info provider in the component.
     */
    @MainActivityScope
    @Provides
    fun providePsiInfoConverter(
        authenticator: Authenticator,
        configuration: Configuration,
        pulseEnvironment: PulseEnvironment,
        schedulerProvider: SchedulerProvider
    ): PsiDialogInfoConverter =
        PsiDialogInfoConverter(authenticator, configuration, pulseEnvironment, schedulerProvider)

    /**
     * The screen itself is unscoped, so each injection builds a new screen around the shared
     * scoped collaborators.
     */
    @Provides
    fun providePsiOnboardingScreen(
        hermesPreferences: HermesPreferences,
        psiInfoProvider: PsiInfoProvider,
        skipOnboardingNotifier: SkipOnboardingNotifier,
        schedulerProvider: SchedulerProvider,
        onboardingScreenPositionIndicator: Optional<OnboardingScreenWithPositionIndicator>,
        referrerProvider: OnboardingReferrerProvider
    ): PsiOnboardingScreen =
        PsiOnboardingScreen(
            hermesPreferences,
            psiInfoProvider,
            skipOnboardingNotifier,
            schedulerProvider,
            onboardingScreenPositionIndicator.orNull() ?: EmptyOnboardingScreenWithPositionIndicator,
            referrerProvider
        )

    /**
     * Built once per main-activity component; the Moshi converter turns bodies into JSON-mapped
     * types, and the RxJava2 adapter lets PsiApiClient methods return RxJava 2 types.
     */
    @MainActivityScope
    @Provides
    fun providePsiApiClient(
        okHttpClient: OkHttpClient,
        converterFactory: MoshiConverterFactory,
        callAdapterFactory: RxJava2CallAdapterFactory
    ): PsiApiClient =
        Retrofit.Builder()
            .baseUrl("https://psi.example/")
            .client(okHttpClient)
            .addConverterFactory(converterFactory)
            .addCallAdapterFactory(callAdapterFactory)
            .build()
            .create(PsiApiClient::class.java)

    /**
     * Only the psiAppId value from Configuration goes to the provider, while the converter it
     * receives holds the full Configuration.
     */
    @MainActivityScope
    @Provides
    fun providePsiInfoProvider(
        hermesPreferences: HermesPreferences,
        psiApiClient: PsiApiClient,
        configuration: Configuration,
        psiDialogInfoConverter: PsiDialogInfoConverter
    ): PsiInfoProvider =
        PsiInfoProvider(
            hermesPreferences,
            psiApiClient,
            configuration.psiAppId,
            psiDialogInfoConverter
        )

    @Module
    abstract class Bindings {

        // Declares the indicator as optional, so that providePsiOnboardingScreen can inject an
        // Optional, which is empty when no indicator binding exists.
        @BindsOptionalOf
        abstract fun bindOnboardingScreenPositionIndicator(): OnboardingScreenWithPositionIndicator?
    }
}
