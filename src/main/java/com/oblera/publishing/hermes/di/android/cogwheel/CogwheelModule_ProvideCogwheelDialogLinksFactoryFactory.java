/*
 * Supplies a CogwheelDialogLinksFactory by taking a PulseEnvironment and a SchedulerProvider from
 * their providers and passing them to CogwheelModule.INSTANCE. The instance get() path and the
 * static provide method end in the same module call. Code that already holds both dependencies can
 * therefore skip the providers.
 */
package com.oblera.publishing.hermes.di.android.cogwheel;

import com.oblera.publishing.hermes.cogwheel.CogwheelDialogLinksFactory;
import com.oblera.publishing.hermes.core.rx.SchedulerProvider;
import com.oblera.pulse.tracker.environment.PulseEnvironment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CogwheelModule_ProvideCogwheelDialogLinksFactoryFactory implements Factory<CogwheelDialogLinksFactory> {
  private final Provider<PulseEnvironment> pulseEnvironmentProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public CogwheelModule_ProvideCogwheelDialogLinksFactoryFactory(
      Provider<PulseEnvironment> pulseEnvironmentProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.pulseEnvironmentProvider = pulseEnvironmentProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public CogwheelDialogLinksFactory get() {
    // Both providers are resolved on every call, pulseEnvironment first, because Java evaluates
    // arguments left to right. Nothing is cached in this class.
    return provideCogwheelDialogLinksFactory(pulseEnvironmentProvider.get(), schedulerProvider.get());
  }

  public static CogwheelModule_ProvideCogwheelDialogLinksFactoryFactory create(
      Provider<PulseEnvironment> pulseEnvironmentProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new CogwheelModule_ProvideCogwheelDialogLinksFactoryFactory(pulseEnvironmentProvider, schedulerProvider);
  }

  public static CogwheelDialogLinksFactory provideCogwheelDialogLinksFactory(
      PulseEnvironment pulseEnvironment, SchedulerProvider schedulerProvider) {
    // A null from the module becomes a NullPointerException here and never reaches the caller.
    return Preconditions.checkNotNullFromProvides(CogwheelModule.INSTANCE.provideCogwheelDialogLinksFactory(pulseEnvironment, schedulerProvider));
  }
}
