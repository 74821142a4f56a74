/*
 * Supplies PulseWebToNativeSessionBinder by combining a PulseEnvironment with the PulseJsonCreator
 * through PulseModule.INSTANCE. get() reads both providers and calls the static
 * providePulseWebToNativeSessionBinder, which rejects a null result. The binder it yields is the
 * type that the web-to-native session injector factory takes as input.
 */
package com.oblera.publishing.hermes.pulse.di;

import com.oblera.publishing.hermes.pulse.PulseJsonCreator;
import com.oblera.publishing.hermes.pulse.PulseWebToNativeSessionBinder;
import com.oblera.pulse.tracker.environment.PulseEnvironment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PulseModule_ProvidePulseWebToNativeSessionBinderFactory implements Factory<PulseWebToNativeSessionBinder> {
    private final Provider<PulseEnvironment> pulseEnvironmentProvider;

    private final Provider<PulseJsonCreator> pulseJsonCreatorProvider;

    public PulseModule_ProvidePulseWebToNativeSessionBinderFactory(
            Provider<PulseEnvironment> pulseEnvironmentProvider,
            Provider<PulseJsonCreator> pulseJsonCreatorProvider) {
        this.pulseEnvironmentProvider = pulseEnvironmentProvider;
        this.pulseJsonCreatorProvider = pulseJsonCreatorProvider;
    }

    @Override
    public PulseWebToNativeSessionBinder get() {
        // The environment is resolved before the JSON creator, which matches the module's
        // parameter order. Each call asks both providers again.
        return providePulseWebToNativeSessionBinder(pulseEnvironmentProvider.get(), pulseJsonCreatorProvider.get());
    }

    public static PulseModule_ProvidePulseWebToNativeSessionBinderFactory create(
            Provider<PulseEnvironment> pulseEnvironmentProvider,
            Provider<PulseJsonCreator> pulseJsonCreatorProvider) {
        return new PulseModule_ProvidePulseWebToNativeSessionBinderFactory(pulseEnvironmentProvider, pulseJsonCreatorProvider);
    }

    public static PulseWebToNativeSessionBinder providePulseWebToNativeSessionBinder(
            PulseEnvironment pulseEnvironment,
            PulseJsonCreator pulseJsonCreator) {
        // checkNotNullFromProvides throws if the module returns null, so dependents never see a
        // null binder.
        return Preconditions.checkNotNullFromProvides(PulseModule.INSTANCE.providePulseWebToNativeSessionBinder(pulseEnvironment, pulseJsonCreator));
    }
}
