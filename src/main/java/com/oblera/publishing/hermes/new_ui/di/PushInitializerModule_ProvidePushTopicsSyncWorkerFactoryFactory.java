/*
 * Hands the repository provider itself to PushInitializerModule, through its INSTANCE. The
 * ChildWorkerFactory it returns is keyed by PushTopicsSyncWorker in the worker map and can reach
 * the repository later.
 */
package com.oblera.publishing.hermes.new_ui.di;

import com.oblera.publishing.hermes.core.push.repository.PushTopicRepository;
import com.oblera.publishing.hermes.workmanager.ChildWorkerFactory;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the push topics sync worker's factory, which reads the topic repository anew for each
 * worker it builds.
 */
public final class PushInitializerModule_ProvidePushTopicsSyncWorkerFactoryFactory implements Factory<ChildWorkerFactory> {
  private final Provider<PushTopicRepository> pushTopicRepositoryProvider;

  public PushInitializerModule_ProvidePushTopicsSyncWorkerFactoryFactory(
      Provider<PushTopicRepository> pushTopicRepositoryProvider) {
    this.pushTopicRepositoryProvider = pushTopicRepositoryProvider;
  }

  @Override
  public ChildWorkerFactory get() {
    // Passes the Provider unresolved, matching the module's Provider<PushTopicRepository>
    // parameter; this get() builds no repository itself.
    return providePushTopicsSyncWorkerFactory(pushTopicRepositoryProvider);
  }

  public static PushInitializerModule_ProvidePushTopicsSyncWorkerFactoryFactory create(
      Provider<PushTopicRepository> pushTopicRepositoryProvider) {
    return new PushInitializerModule_ProvidePushTopicsSyncWorkerFactoryFactory(pushTopicRepositoryProvider);
  }

  public static ChildWorkerFactory providePushTopicsSyncWorkerFactory(
      Provider<PushTopicRepository> pushTopicRepositoryProvider) {
    // Throws a NullPointerException if the module returns null; each call makes a new
    // PushTopicsSyncWorker.Factory.
    return Preconditions.checkNotNullFromProvides(PushInitializerModule.INSTANCE.providePushTopicsSyncWorkerFactory(pushTopicRepositoryProvider));
  }
}
