/*
 * Supplies PulseWebToNativeSessionInjector from the app Configuration and a
 * PulseWebToNativeSessionBinder via PulseModule.INSTANCE. get() resolves both providers on each
 * call and forwards them to the static provideWebToNativeSessionPulseInjector, which throws on a
 * null result. Its product is the input that the bindSifoInjector factory turns into a
 * WebViewInjector. The chain therefore runs from environment to binder, then to this injector,
 * then to the WebViewInjector.
 */
package com.oblera.publishing.hermes.pulse.di;

import com.oblera.publishing.hermes.core.configuration.Configuration;
import com.oblera.publishing.hermes.pulse.PulseWebToNativeSessionBinder;
import com.oblera.publishing.hermes.pulse.PulseWebToNativeSessionInjector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PulseModule_ProvideWebToNativeSessionPulseInjectorFactory implements Factory<PulseWebToNativeSessionInjector> {
    private final Provider<Configuration> configurationProvider;

    private final Provider<PulseWebToNativeSessionBinder> pulseWebToNativeSessionBinderProvider;

    public PulseModule_ProvideWebToNativeSessionPulseInjectorFactory(
            Provider<Configuration> configurationProvider,
            Provider<PulseWebToNativeSessionBinder> pulseWebToNativeSessionBinderProvider) {
        this.configurationProvider = configurationProvider;
        this.pulseWebToNativeSessionBinderProvider = pulseWebToNativeSessionBinderProvider;
    }

    @Override
    public PulseWebToNativeSessionInjector get() {
        // Configuration comes first and the binder second, matching the module method. Neither is
        // cached here, so a provider that builds new values gives the module new inputs each time.
        return provideWebToNativeSessionPulseInjector(configurationProvider.get(), pulseWebToNativeSessionBinderProvider.get());
    }

    public static PulseModule_ProvideWebToNativeSessionPulseInjectorFactory create(
            Provider<Configuration> configurationProvider,
            Provider<PulseWebToNativeSessionBinder> pulseWebToNativeSessionBinderProvider) {
        return new PulseModule_ProvideWebToNativeSessionPulseInjectorFactory(configurationProvider, pulseWebToNativeSessionBinderProvider);
    }

    public static PulseWebToNativeSessionInjector provideWebToNativeSessionPulseInjector(
            Configuration configuration, PulseWebToNativeSessionBinder pulseWebToNativeSessionBinder) {
        return Preconditions.checkNotNullFromProvides(PulseModule.INSTANCE.provideWebToNativeSessionPulseInjector(configuration, pulseWebToNativeSessionBinder));
    }
}
