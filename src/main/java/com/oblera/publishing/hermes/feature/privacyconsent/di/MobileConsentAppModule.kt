package com.oblera.publishing.hermes.feature.privacyconsent.di

import com.oblera.publishing.hermes.core.preferences.HermesPreferences
import com.oblera.publishing.hermes.feature.privacyconsent.consent.ConsentFlowProviderImpl
import com.oblera.publishing.hermes.feature.privacyconsent.consent.WebConsentsPreloaderImpl
import com.oblera.publishing.hermes.library.privacyconsent.ConsentFlowProvider
import com.oblera.publishing.hermes.library.privacyconsent.WebConsentsPreloader
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/** The user's consents for the whole app, seeded from the stored ones, and their hand-over to web pages. */
@Module(includes = [ConsentSharedModule::class])
object MobileConsentAppModule {
    /**
     * One provider for the app, so every reader sees the same consents. The app's configuration
     * names no consent platform settings, so none are given.
     */
    @Provides
    @Singleton
    fun provideConsentFlowProvider(preferences: HermesPreferences): ConsentFlowProvider =
        ConsentFlowProviderImpl(null, preferences)

    @Provides
    fun provideWebConsentsPreloader(consentFlowProvider: ConsentFlowProvider): WebConsentsPreloader =
        WebConsentsPreloaderImpl(consentFlowProvider)
}
