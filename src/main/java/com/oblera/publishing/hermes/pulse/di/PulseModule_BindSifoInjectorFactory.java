/*
 * Supplies a WebViewInjector to the Dagger graph by taking a PulseWebToNativeSessionInjector from
 * its provider and handing it to PulseModule.INSTANCE.bindSifoInjector. The instance get() path
 * and the static path share one body, so both apply the same null check to the module's result.
 */
package com.oblera.publishing.hermes.pulse.di;

import com.oblera.publishing.hermes.pulse.PulseWebToNativeSessionInjector;
import com.oblera.publishing.hermes.web.WebViewInjector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PulseModule_BindSifoInjectorFactory implements Factory<WebViewInjector> {
    private final Provider<PulseWebToNativeSessionInjector> pulseWebToNativeSessionInjectorProvider;

    public PulseModule_BindSifoInjectorFactory(Provider<PulseWebToNativeSessionInjector> pulseWebToNativeSessionInjectorProvider) {
        this.pulseWebToNativeSessionInjectorProvider = pulseWebToNativeSessionInjectorProvider;
    }

    @Override
    public WebViewInjector get() {
        // Each call fetches a value from the provider again and calls the module again. This class
        // holds no instance of its own between calls.
        return bindSifoInjector(pulseWebToNativeSessionInjectorProvider.get());
    }

    public static PulseModule_BindSifoInjectorFactory create(
            Provider<PulseWebToNativeSessionInjector> pulseWebToNativeSessionInjectorProvider) {
        return new PulseModule_BindSifoInjectorFactory(pulseWebToNativeSessionInjectorProvider);
    }

    public static WebViewInjector bindSifoInjector(
            PulseWebToNativeSessionInjector pulseWebToNativeSessionInjector) {
        return Preconditions.checkNotNullFromProvides(PulseModule.INSTANCE.bindSifoInjector(pulseWebToNativeSessionInjector));
    }
}
