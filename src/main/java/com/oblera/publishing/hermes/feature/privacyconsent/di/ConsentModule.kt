/*
 * Wires the consent pieces of the main activity into its component. The consent manager is offered
 * as an Optional, which is filled only where the consent state is enabled, so each user of it has
 * to check whether it is present. Every PrivacyConsentChecker added with IntoSet lands in one set.
 * The checker manager receives that set together with the consent flow provider and the activity's
 * coroutine scope. The nested Bindings module makes MainActivity the AppCompatActivity and the app
 * preferences the ConsentStorage that the providers here receive.
 */
package com.oblera.publishing.hermes.feature.privacyconsent.di

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.configuration.WebFlowsConfiguration
import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.core.consent.ConsentStorage
import com.oblera.publishing.hermes.core.preferences.HermesPreferences
import com.oblera.publishing.hermes.feature.privacyconsent.consent.ConsentCheckerManager
import com.oblera.publishing.hermes.library.privacyconsent.ConsentEnableState
import com.oblera.publishing.hermes.library.privacyconsent.ConsentFlowProvider
import com.oblera.publishing.hermes.library.privacyconsent.ConsentManager
import com.oblera.publishing.hermes.library.privacyconsent.PrivacyConsentChecker
import com.oblera.publishing.hermes.new_ui.MainActivity
import com.oblera.publishing.hermes.pulse.consents.PulsePrivacyConsentChecker
import com.oblera.publishing.hermes.web.common.webswitch.DirectWebActionHandler
import com.oblera.pulse.tracker.GlobalPulseTracker
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import java.util.Optional

/**
 * The consent platform in the main activity: the manager that asks the reader, where the platform
 * runs, and the checkers that pass each change of the consents on to the trackers (Pulse's).
 */
@Module(includes = [ConsentModule.Bindings::class])
object ConsentModule {
    /**
     * This provider is unscoped, so it runs again for every injection. With the state off it
     * returns Optional.empty() and builds no manager.
     */
    @Provides
    fun provideConsentManager(
        consentStorage: ConsentStorage,
        activity: AppCompatActivity,
        configuration: Configuration,
        consentEnableState: ConsentEnableState,
        consentFlowProvider: ConsentFlowProvider,
        authenticator: Authenticator,
        directWebActionHandler: DirectWebActionHandler,
        webFlowsConfiguration: WebFlowsConfiguration,
    ): Optional<ConsentManager> =
        if (consentEnableState.isEnabled) Optional.of(ConsentManager(consentStorage, activity, consentFlowProvider)) else Optional.empty()

    /**
     * The lifecycleScope is cancelled when the activity is destroyed, so any coroutine the manager
     * starts in it stops with the activity. JvmSuppressWildcards keeps the Kotlin set type
     * matching the multibound set.
     */
    @Provides
    fun provideConsentCheckerManager(
        consentFlowProvider: ConsentFlowProvider,
        consentCheckers: Set<@JvmSuppressWildcards PrivacyConsentChecker>,
        activity: AppCompatActivity,
    ): ConsentCheckerManager = ConsentCheckerManager(consentFlowProvider, activity.lifecycleScope, consentCheckers)

    /**
     * Adds one entry to the checker set that the checker manager above receives.
     */
    @Provides
    @IntoSet
    fun providePulsePrivacyConsentChecker(globalPulseTracker: GlobalPulseTracker): PrivacyConsentChecker =
        PulsePrivacyConsentChecker(globalPulseTracker)

    /**
     * Binds methods must be abstract, so they live in this included abstract class and not in the
     * object.
     */
    @Module
    abstract class Bindings {
        @Binds
        abstract fun bindActivity(activity: MainActivity): AppCompatActivity

        /** The consents are kept with the app's preferences. */
        @Binds
        abstract fun bindConsentStorage(preferences: HermesPreferences): ConsentStorage
    }
}
