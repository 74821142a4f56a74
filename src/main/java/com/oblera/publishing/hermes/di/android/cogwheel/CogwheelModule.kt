/*
 * Supplies the cogwheel dialog links factory and the company name. Both are unscoped, so each
 * injection builds a new factory or rereads the configuration.
 */
package com.oblera.publishing.hermes.di.android.cogwheel

import com.oblera.publishing.hermes.cogwheel.CogwheelDialogLinksFactory
import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.core.rx.SchedulerProvider
import com.oblera.publishing.hermes.ui.common.qualifier.CompanyName
import com.oblera.pulse.tracker.environment.PulseEnvironment

import dagger.Module
import dagger.Provides

@Module
object CogwheelModule {
    @Provides
    fun provideCogwheelDialogLinksFactory(
        pulseEnvironment: PulseEnvironment,
        schedulerProvider: SchedulerProvider,
    ): CogwheelDialogLinksFactory {
        return CogwheelDialogLinksFactory(pulseEnvironment, schedulerProvider)
    }

    @CompanyName
    @Provides
    fun provdeCompanyName(configuration: Configuration): String {
        return configuration.companyName
    }
}
