package com.oblera.publishing.hermes.feature.privacyconsent.di

import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.core.consent.ConsentCountryCode
import com.oblera.publishing.hermes.feature.privacyconsent.consent.ConsentsWebInjector
import com.oblera.publishing.hermes.library.privacyconsent.ConsentEnableState
import com.oblera.publishing.hermes.web.common.WebViewInjector
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

/** What the app's screens share of the consent platform: whether it runs, and its part in web pages. */
@Module
object ConsentSharedModule {
    /** The platform runs where the app's country has consent rules. */
    @Provides
    fun provideConsentEnableStateProvider(configuration: Configuration): ConsentEnableState =
        ConsentEnableState(ConsentCountryCode.entries.any { it.name.equals(configuration.countryCode, ignoreCase = true) })

    @Provides
    fun provideConsentsWebInjector(): ConsentsWebInjector = ConsentsWebInjector()

    @Provides
    @IntoSet
    fun bindConsentsWebInjector(consentsWebInjector: ConsentsWebInjector): WebViewInjector = consentsWebInjector
}
