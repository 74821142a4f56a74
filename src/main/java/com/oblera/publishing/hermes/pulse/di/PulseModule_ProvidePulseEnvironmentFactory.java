/*
 * Builds the PulseEnvironment from the Android Context, the app Configuration, an optional extra
 * PulseEnvironmentConfiguration and an optional FlipperInterceptorProvider. get() pulls all four
 * values from their providers and hands them to the static providePulseEnvironment. That method
 * delegates to PulseModule.INSTANCE and rejects a null result. PulseEnvironment is the type that
 * the web-to-native session binder factory in this package consumes.
 */
package com.oblera.publishing.hermes.pulse.di;

import android.content.Context;

import com.google.common.base.Optional;
import com.oblera.publishing.hermes.core.configuration.Configuration;
import com.oblera.publishing.hermes.core.initialization.FlipperInterceptorProvider;
import com.oblera.publishing.hermes.pulse.PulseEnvironmentConfiguration;
import com.oblera.pulse.tracker.environment.PulseEnvironment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PulseModule_ProvidePulseEnvironmentFactory implements Factory<PulseEnvironment> {
    private final Provider<Context> contextProvider;

    private final Provider<Configuration> configurationProvider;

    /**
     * This input is an Optional, so the environment can be built with no extra configuration. An
     * absent value is passed through as it is, not replaced with null.
     */
    private final Provider<Optional<PulseEnvironmentConfiguration>> additionalPulseEnvironmentConfigurationProvider;

    /**
     * Also an Optional, handed to the module unchanged; this class does not inspect it.
     */
    private final Provider<Optional<FlipperInterceptorProvider>> flipperInterceptorProvider;

    public PulseModule_ProvidePulseEnvironmentFactory(Provider<Context> contextProvider,
            Provider<Configuration> configurationProvider,
            Provider<Optional<PulseEnvironmentConfiguration>> additionalPulseEnvironmentConfigurationProvider,
            Provider<Optional<FlipperInterceptorProvider>> flipperInterceptorProvider) {
        this.contextProvider = contextProvider;
        this.configurationProvider = configurationProvider;
        this.additionalPulseEnvironmentConfigurationProvider = additionalPulseEnvironmentConfigurationProvider;
        this.flipperInterceptorProvider = flipperInterceptorProvider;
    }

    @Override
    public PulseEnvironment get() {
        // All four providers are read on every call, in the same order as the module method's
        // parameters.
        return providePulseEnvironment(contextProvider.get(), configurationProvider.get(), additionalPulseEnvironmentConfigurationProvider.get(), flipperInterceptorProvider.get());
    }

    public static PulseModule_ProvidePulseEnvironmentFactory create(
            Provider<Context> contextProvider, Provider<Configuration> configurationProvider,
            Provider<Optional<PulseEnvironmentConfiguration>> additionalPulseEnvironmentConfigurationProvider,
            Provider<Optional<FlipperInterceptorProvider>> flipperInterceptorProvider) {
        return new PulseModule_ProvidePulseEnvironmentFactory(contextProvider, configurationProvider, additionalPulseEnvironmentConfigurationProvider, flipperInterceptorProvider);
    }

    public static PulseEnvironment providePulseEnvironment(Context context,
            Configuration configuration, Optional<PulseEnvironmentConfiguration> additionalPulseEnvironmentConfiguration,
            Optional<FlipperInterceptorProvider> flipperInterceptorProvider) {
        // The null check turns a null module result into an immediate exception instead of letting
        // null reach dependents.
        return Preconditions.checkNotNullFromProvides(PulseModule.INSTANCE.providePulseEnvironment(context, configuration, additionalPulseEnvironmentConfiguration, flipperInterceptorProvider));
    }
}
