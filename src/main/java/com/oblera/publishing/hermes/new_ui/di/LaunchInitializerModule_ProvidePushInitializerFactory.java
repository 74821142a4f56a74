/*
 * Builds the push ElementInitializer from a PushTopicsSyncWorkerCreator and an Optional custom
 * topics initializer, both read from providers each time get() runs and passed to the shared
 * LaunchInitializerModule INSTANCE. Nothing is cached between calls, so every get() reaches the
 * module again, and a null result from the module is rejected.
 */
package com.oblera.publishing.hermes.new_ui.di;

import com.oblera.publishing.hermes.initialization.ElementInitializer;
import com.oblera.publishing.hermes.push.sync.PushTopicsSyncWorkerCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import java.util.Optional;

public final class LaunchInitializerModule_ProvidePushInitializerFactory implements Factory<ElementInitializer> {
  private final Provider<PushTopicsSyncWorkerCreator> pushTopicsSyncWorkerCreatorProvider;

  /**
   * The provider supplies the Optional itself, and an empty Optional is passed to the module
   * unchanged, so the module decides what its absence means.
   */
  private final Provider<Optional<ElementInitializer>> customPushTopicsInitializerProvider;

  public LaunchInitializerModule_ProvidePushInitializerFactory(
      Provider<PushTopicsSyncWorkerCreator> pushTopicsSyncWorkerCreatorProvider,
      Provider<Optional<ElementInitializer>> customPushTopicsInitializerProvider) {
    this.pushTopicsSyncWorkerCreatorProvider = pushTopicsSyncWorkerCreatorProvider;
    this.customPushTopicsInitializerProvider = customPushTopicsInitializerProvider;
  }

  @Override
  public ElementInitializer get() {
    // The worker creator is fetched before the Optional, in the same order as the module method's
    // parameters.
    return providePushInitializer(pushTopicsSyncWorkerCreatorProvider.get(), customPushTopicsInitializerProvider.get());
  }

  public static LaunchInitializerModule_ProvidePushInitializerFactory create(
      javax.inject.Provider<PushTopicsSyncWorkerCreator> pushTopicsSyncWorkerCreatorProvider,
      javax.inject.Provider<Optional<ElementInitializer>> customPushTopicsInitializerProvider) {
    // Each javax.inject provider is wrapped on its own as a Dagger Provider before both go to the
    // constructor.
    return new LaunchInitializerModule_ProvidePushInitializerFactory(Providers.asDaggerProvider(pushTopicsSyncWorkerCreatorProvider), Providers.asDaggerProvider(customPushTopicsInitializerProvider));
  }

  public static LaunchInitializerModule_ProvidePushInitializerFactory create(
      Provider<PushTopicsSyncWorkerCreator> pushTopicsSyncWorkerCreatorProvider,
      Provider<Optional<ElementInitializer>> customPushTopicsInitializerProvider) {
    return new LaunchInitializerModule_ProvidePushInitializerFactory(pushTopicsSyncWorkerCreatorProvider, customPushTopicsInitializerProvider);
  }

  public static ElementInitializer providePushInitializer(
      PushTopicsSyncWorkerCreator pushTopicsSyncWorkerCreator,
      Optional<ElementInitializer> customPushTopicsInitializer) {
    // A null return from the module makes checkNotNullFromProvides throw a NullPointerException
    // instead of handing null to the caller.
    return Preconditions.checkNotNullFromProvides(LaunchInitializerModule.INSTANCE.providePushInitializer(pushTopicsSyncWorkerCreator, customPushTopicsInitializer));
  }
}
