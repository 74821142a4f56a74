/*
 * Builds the HermesPulseTracker from four inputs: the GlobalPulseTracker, optional before and
 * after transformations, and the ApplicationScopeProvider. get() resolves each provider at call
 * time and passes the values, in constructor order, to the static provideHermesPulseTracker. That
 * method delegates to PulseModule.INSTANCE and rejects a null result. The static create and
 * provideHermesPulseTracker methods let callers wire the factory or build the tracker without
 * first holding an instance.
 */
package com.oblera.publishing.hermes.pulse.di;

import com.google.common.base.Optional;
import com.oblera.publishing.hermes.core.coroutines.ApplicationScopeProvider;
import com.oblera.publishing.hermes.pulse.HermesPulseTracker;
import com.oblera.publishing.hermes.pulse.PulseTransformationAfter;
import com.oblera.publishing.hermes.pulse.PulseTransformationBefore;
import com.oblera.pulse.tracker.GlobalPulseTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PulseModule_ProvideHermesPulseTrackerFactory implements Factory<HermesPulseTracker> {
    private final Provider<GlobalPulseTracker> globalPulseTrackerProvider;

    /**
     * Wrapped in Guava Optional, so a missing before-transformation reaches the module as an
     * absent value rather than as null. The module method decides what absence means.
     */
    private final Provider<Optional<PulseTransformationBefore>> transformationBeforeProvider;

    /**
     * The after-transformation input follows the same Optional rule as the before-transformation
     * input.
     */
    private final Provider<Optional<PulseTransformationAfter>> transformationAfterProvider;

    private final Provider<ApplicationScopeProvider> applicationScopeProvider;

    public PulseModule_ProvideHermesPulseTrackerFactory(
            Provider<GlobalPulseTracker> globalPulseTrackerProvider,
            Provider<Optional<PulseTransformationBefore>> transformationBeforeProvider,
            Provider<Optional<PulseTransformationAfter>> transformationAfterProvider,
            Provider<ApplicationScopeProvider> applicationScopeProvider) {
        this.globalPulseTrackerProvider = globalPulseTrackerProvider;
        this.transformationBeforeProvider = transformationBeforeProvider;
        this.transformationAfterProvider = transformationAfterProvider;
        this.applicationScopeProvider = applicationScopeProvider;
    }

    @Override
    public HermesPulseTracker get() {
        // Providers are read in the order tracker, before, after, scope. Each call reads them
        // anew, so no tracker is cached by this class.
        return provideHermesPulseTracker(globalPulseTrackerProvider.get(), transformationBeforeProvider.get(), transformationAfterProvider.get(), applicationScopeProvider.get());
    }

    public static PulseModule_ProvideHermesPulseTrackerFactory create(
            Provider<GlobalPulseTracker> globalPulseTrackerProvider,
            Provider<Optional<PulseTransformationBefore>> transformationBeforeProvider,
            Provider<Optional<PulseTransformationAfter>> transformationAfterProvider,
            Provider<ApplicationScopeProvider> applicationScopeProvider) {
        return new PulseModule_ProvideHermesPulseTrackerFactory(globalPulseTrackerProvider, transformationBeforeProvider, transformationAfterProvider, applicationScopeProvider);
    }

    public static HermesPulseTracker provideHermesPulseTracker(
            GlobalPulseTracker globalPulseTracker,
            Optional<PulseTransformationBefore> transformationBefore,
            Optional<PulseTransformationAfter> transformationAfter,
            ApplicationScopeProvider applicationScopeProvider) {
        // Preconditions.checkNotNullFromProvides throws if the module returns null, so callers
        // never receive a null tracker from this path.
        return Preconditions.checkNotNullFromProvides(PulseModule.INSTANCE.provideHermesPulseTracker(globalPulseTracker, transformationBefore, transformationAfter, applicationScopeProvider));
    }
}
