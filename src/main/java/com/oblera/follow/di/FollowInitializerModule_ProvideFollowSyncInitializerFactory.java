/*
 * Supplies the ActivityElementInitializer that FollowInitializerModule builds from a
 * FollowRepository and a DispatcherProvider. Providers are stored at construction and resolved
 * only when get runs. The resolved values then go to the static provide method, which passes them
 * to the module in the same order.
 */
package com.oblera.follow.di;

import com.oblera.follow.repository.FollowRepository;
import com.oblera.publishing.hermes.coroutines.DispatcherProvider;
import com.oblera.publishing.hermes.initialization.ActivityElementInitializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FollowInitializerModule_ProvideFollowSyncInitializerFactory implements Factory<ActivityElementInitializer> {
  private final Provider<FollowRepository> followRepositoryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public FollowInitializerModule_ProvideFollowSyncInitializerFactory(
      Provider<FollowRepository> followRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.followRepositoryProvider = followRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ActivityElementInitializer get() {
    // Resolving the providers lazily here keeps the repository and dispatcher from being created
    // until an initializer is actually requested.
    return provideFollowSyncInitializer(followRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static FollowInitializerModule_ProvideFollowSyncInitializerFactory create(
      Provider<FollowRepository> followRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new FollowInitializerModule_ProvideFollowSyncInitializerFactory(followRepositoryProvider, dispatcherProvider);
  }

  public static ActivityElementInitializer provideFollowSyncInitializer(
      FollowRepository followRepository, DispatcherProvider dispatcherProvider) {
    // checkNotNullFromProvides makes a null initializer fail right here with NullPointerException
    // instead of failing later where it is used.
    return Preconditions.checkNotNullFromProvides(FollowInitializerModule.INSTANCE.provideFollowSyncInitializer(followRepository, dispatcherProvider));
  }
}
